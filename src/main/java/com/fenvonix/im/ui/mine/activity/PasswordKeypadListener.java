/*
 * Drives TixianActivity's six-digit pay-password keypad. Each grid tap appends a digit to
 * passwordDigits or deletes the last one, then redraws the six passwordViews. When the sixth digit
 * lands, it submits the joined password and clears the entry.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PasswordKeypadListener implements AdapterView.OnItemClickListener {
  final TixianActivity activity;

  PasswordKeypadListener(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Ignores taps once the entry is already full. This state lasts only briefly, because a full
    // entry is submitted and cleared below.
    if (activity.passwordDigits.size() == 6) {
      return;
    }

    // Grid positions 0 to 8 map to digits 1 to 9, 10 maps to 0 and 11 deletes. Position 9 and any
    // other index add nothing but still trigger the redraw.
    if (position >= 0 && position < 9) {
      activity.passwordDigits.add(String.valueOf(position + 1));   // 数字1-9
    } else if (10 == position) {
      activity.passwordDigits.add(String.valueOf(0));   // 数字0
    } else if (11 == position) {
      // 删除最后一个数字
      if (activity.passwordDigits.size() > 0) {
        activity.passwordDigits.remove(activity.passwordDigits.size() - 1);
      }
    }

    // update UI
    int size = activity.passwordDigits.size();
    // Fills the first size views with their digits and blanks the rest, so the display always
    // mirrors passwordDigits.
    for (int i = 0; i < 6; i++) {
      if (i < size) {
        activity.passwordViews.get(i).setText(activity.passwordDigits.get(i));

      } else {
        activity.passwordViews.get(i).setText("");
      }
    }

    // For example, taps at positions 0, 1, 2, 10, 4, 5 produce the password "123056".
    if (activity.passwordDigits.size() == 6) {
      // 提交请求
      String password = activity.passwordDigits.get(0) +
          activity.passwordDigits.get(1) +
          activity.passwordDigits.get(2) +
          activity.passwordDigits.get(3) +
          activity.passwordDigits.get(4) +
          activity.passwordDigits.get(5);

      activity.submitTixian(password);

      // Cleared after submitTixian returns, so a retry starts from an empty keypad.
      activity.passwordDigits.clear();
      for (int i = 0; i < 6; i++) {
        activity.passwordViews.get(i).setText("");
      }
    }
  }
}
