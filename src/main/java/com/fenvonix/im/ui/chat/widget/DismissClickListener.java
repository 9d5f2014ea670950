/*
 * Click listener that dismisses the password popup it was built with; the popup attaches it to the
 * cancel image.
 */
package com.fenvonix.im.ui.chat.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PasswordPopupWindow popupWindow;

    DismissClickListener(PasswordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();

    }
}
