/*
 * Hides the activity's virtual keyboard with GONE, so it also stops taking layout space, whichever
 * view was clicked.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

class PayPasswdKeyboardHideListener implements View.OnClickListener {
    final PayPasswdActivity activity;

    PayPasswdKeyboardHideListener(PayPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mVirtualKeyboardView.setVisibility(View.GONE);
    }
}
