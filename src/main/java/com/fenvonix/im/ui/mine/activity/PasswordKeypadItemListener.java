/*
 * Turns taps on a keypad grid into a six-digit pay password held in the activity's digits list,
 * and mirrors each entered digit into the matching password box. Once six digits are in, it joins
 * them, passes the string to verifyOldPasswd and clears both the list and the boxes for the next
 * attempt.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PasswordKeypadItemListener implements AdapterView.OnItemClickListener {
  final AddBankActivity activity;

  PasswordKeypadItemListener(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.digits.size() == 6) {
      return;
    }

    // Cells 0 to 8 enter the digits 1 to 9, cell 10 enters 0 and cell 11 deletes the last digit.
    // Cell 9 changes nothing, but the boxes are still redrawn.
    if (position >= 0 && position < 9) {
      activity.digits.add(String.valueOf(position + 1));
    } else if (10 == position) {
      activity.digits.add(String.valueOf(0));
    } else if (11 == position) {
      if (activity.digits.size() > 0) {
        activity.digits.remove(activity.digits.size() - 1);
      }
    }

    int digitsCount = activity.digits.size();
    for (int index = 0; index < 6; ++index) {
      if (index < digitsCount) {
        activity.passwdDots.get(index).setText(activity.digits.get(index));
      } else {
        activity.passwdDots.get(index).setText("");
      }
    }

    if (activity.digits.size() == 6) {
      String passwd = activity.digits.get(0) + activity.digits.get(1)
          + activity.digits.get(2) + activity.digits.get(3)
          + activity.digits.get(4) + activity.digits.get(5);
      activity.verifyOldPasswd(passwd);
      activity.digits.clear();

      for (int index = 0; index < 6; ++index) {
        activity.passwdDots.get(index).setText("");
      }
    }
  }
}
