/*
 * Turns taps on the twelve-cell virtual keypad into a six-digit pay password: digits build up in
 * activity.passwordInput, the six passwordDots mirror them, and the sixth digit sends the whole
 * string to handleInput and resets both.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;
import android.widget.AdapterView;

class PayPasswdKeypadListener implements AdapterView.OnItemClickListener {
    final PayPasswdActivity activity;

    PayPasswdKeypadListener(PayPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A full buffer ignores further taps, so no seventh digit is stored.
        if (activity.passwordInput.size() == 6) {
            return;
        }
        // Cells 0 to 8 give digits 1 to 9, cell 10 gives 0 and cell 11 deletes; cell 9 matches no
        // branch and only refreshes the slots.
        if (position >= 0 && position < 9) {
            activity.passwordInput.add(String.valueOf(position + 1));
        } else if (10 == position) {
            activity.passwordInput.add(String.valueOf(0));
        } else if (11 == position) {
            if (activity.passwordInput.size() > 0) {
                activity.passwordInput.remove(activity.passwordInput.size() - 1);
            }

        }
        int size = activity.passwordInput.size();
        // Repaints all six slots, blanking those past the end, so a deletion clears the freed
        // slot.
        for (int index = 0; index < 6; index++) {
            if (index < size) {
                activity.passwordDots.get(index).setText(activity.passwordInput.get(index));
            } else {
                activity.passwordDots.get(index).setText("");
            }
        }
        if (activity.passwordInput.size() == 6) {
            // Taps on cells 0, 1, 2, 10, 3, 4 build "123045" here.
            String passwd = activity.passwordInput.get(0) + activity.passwordInput.get(1) + activity.passwordInput.get(2)
                    + activity.passwordInput.get(3) + activity.passwordInput.get(4) + activity.passwordInput.get(5);
            activity.handleInput(passwd);
            activity.passwordInput.clear();
            for (int index = 0; index < 6; index++) {
                activity.passwordDots.get(index).setText("");
            }
        }
    }
}
