/*
 * Click listener that dismisses the password popup it was built with; the popup attaches it to the
 * keypad's back area.
 */
package com.fenvonix.im.ui.chat.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PasswordPopupWindow popupWindow;

    CancelClickListener(PasswordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }


}
