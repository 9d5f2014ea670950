/*
 * Turns taps on a six-digit pay-password pad into digits. It keeps the digits in the activity's
 * passwordDigits list and mirrors them into the six passwordViews boxes. Once six digits are
 * present, it joins them into one string for verifyOldPasswd, then clears the list and the boxes.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PasswordKeypadItemClickListener implements AdapterView.OnItemClickListener {
    final DeleteBankCardActivity activity;

    PasswordKeypadItemClickListener(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A full list ignores every tap, including delete, though the list is emptied as soon as
        // it reaches six below.
        if (activity.passwordDigits.size() == 6) {
            return;
        }
        // Grid positions 0 to 8 give digits 1 to 9, position 10 gives 0, and 11 removes the last
        // digit. Position 9 or any other position adds nothing, yet the boxes are still redrawn.
        if (position >= 0 && position < 9) {
            activity.passwordDigits.add(String.valueOf(position + 1));
        } else if (10 == position) {
            activity.passwordDigits.add(String.valueOf(0));
        } else if (11 == position) {
            if (activity.passwordDigits.size() > 0){
                activity.passwordDigits.remove(activity.passwordDigits.size() - 1);
            }
        }
        int length = activity.passwordDigits.size();
        // Boxes past the current length are blanked, so a deleted digit's box empties. For
        // example, three digits fill boxes 0 to 2 and clear boxes 3 to 5.
        for (int i = 0; i < 6; i++){
            if (i < length) {
                activity.passwordViews.get(i).setText(activity.passwordDigits.get(i));
            } else {
                activity.passwordViews.get(i).setText("");
            }
        }
        if (activity.passwordDigits.size() == 6) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.passwordDigits.get(0));
            sb.append(activity.passwordDigits.get(1));
            sb.append(activity.passwordDigits.get(2));
            sb.append(activity.passwordDigits.get(3));
            sb.append(activity.passwordDigits.get(4));
            sb.append(activity.passwordDigits.get(5));
            activity.verifyOldPasswd(sb.toString());
            activity.passwordDigits.clear();
            for (int i = 0; i < 6; i++){
                activity.passwordViews.get(i).setText("");
            }
        }
    }
}
