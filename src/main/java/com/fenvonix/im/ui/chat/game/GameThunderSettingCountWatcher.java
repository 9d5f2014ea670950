/*
 * Checks each edit to the red-packet count field. Text that is not a whole number is cleared with
 * a warning. A whole number outside 5 to 10 only shows a toast and stays in the field.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class GameThunderSettingCountWatcher implements TextWatcher {
  final GameThunderSettingActivity activity;
  final EditText editText;

  GameThunderSettingCountWatcher(GameThunderSettingActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(final Editable s) {
    //个数的范围是[5,10]
    try {
      if(!TextUtils.isEmpty(s)){
        // Integer.parseInt throws for text such as "3.5" or a number beyond int range, and the
        // catch below then clears the field.
        int input = Integer.parseInt(s.toString());
        if (input < 5 || input > 10) {
          activity.showToast("红包个数区间为：5-10");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      activity.showToast("输入个数非法！");
      // Clearing fires afterTextChanged again with empty text, which the isEmpty check skips, so
      // the watcher does not loop.
      editText.setText("");
    }
  }
}
