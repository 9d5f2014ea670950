/*
 * Turns taps on the password keypad grid into filled or cleared slots of a PasswordView by moving
 * its inputIndex, which points at the last filled slot and is -1 when no slot is filled.
 */
package com.fenvonix.im.ui.chat.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class KeyboardItemClickListener implements AdapterView.OnItemClickListener {
    final PasswordView passwordView;

    KeyboardItemClickListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow initKeyboardItems: positions 0–8 are digits 1–9 and 10 is 0. Blank
        // position 9 does nothing, and 11 is backspace.
        if (position < 11 && position != 9) { //点击0~9按钮
            // Advances only while fewer than six slots are filled. For example, inputIndex -1 and
            // a tap on position 10 give inputIndex 0, with slot 0 holding "0" shown as a dot. A
            // tap at 5 is dropped.
            if (passwordView.inputIndex >= -1 && passwordView.inputIndex < 5) {
                passwordView.inputIndex++;
                passwordView.passwordTexts[passwordView.inputIndex].setText(passwordView.keyboardItems.get(position).get("name"));
                passwordView.passwordTexts[passwordView.inputIndex].setVisibility(View.INVISIBLE);
                passwordView.passwordImages[passwordView.inputIndex].setVisibility(View.VISIBLE);
            }
        } else {
            if (position == 11) {
                // Holds only when at least one slot is filled.
                if (passwordView.inputIndex - 1 >= -1) {//点击退格键
                    passwordView.passwordTexts[passwordView.inputIndex].setText("");
                    passwordView.passwordTexts[passwordView.inputIndex].setVisibility(View.VISIBLE);
                    passwordView.passwordImages[passwordView.inputIndex].setVisibility(View.INVISIBLE);
                    passwordView.inputIndex--;
                }
            }
        }
    }
}
