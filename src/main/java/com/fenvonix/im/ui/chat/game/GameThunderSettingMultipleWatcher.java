/*
 * Checks each edit to the game-multiple field. Text that is not a number is cleared with a
 * warning. A number outside 1 to 3 is cleared with a range warning, and a valid entry is trimmed
 * toward one decimal place.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class GameThunderSettingMultipleWatcher implements TextWatcher {
  final GameThunderSettingActivity activity;
  final EditText editText;

  GameThunderSettingMultipleWatcher(GameThunderSettingActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(final Editable s) {
    //倍数的范围是[1,3]
    try {
      if(!TextUtils.isEmpty(s)){
        // Double.parseDouble accepts forms such as "2." and throws on other non-numeric text,
        // which the catch turns into a cleared field.
        double input = Double.parseDouble(s.toString());
        if (input < 1 || input > 3) {
          activity.showToast(String.format("倍数区间为：1.0-3.0"));
          editText.setText("");
        } else {
          String text=s.toString();
          int pointIndex=text.indexOf(".");
          //表示传入的值是有小数的
          if (pointIndex>0){
            // Counts the digits after the point: in "2.55" the point sits at index 1, so 4 - 1 - 1
            // = 2.
            int decimalLength=text.length()-pointIndex-1;
            //如果包含的小数位数大于1,那把多余的数去掉
            if (decimalLength>1){
              // Removes the one character two places after the point, so "2.55" becomes "2.5".
              // Changing the Editable fires afterTextChanged again, which checks the shorter text.
              s.delete(pointIndex+2,pointIndex+3);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      activity.showToast("输入倍数非法！");
      editText.setText("");
    }
  }
}
