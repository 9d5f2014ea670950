/*
 * Click handler that hides the card-deletion screen's number pad by setting it to GONE, which also
 * frees its layout space.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class HideVirtualKeyboardListener implements View.OnClickListener {
    final DeleteBankCardActivity activity;

    HideVirtualKeyboardListener(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mVirtualKeyboardView.setVisibility(View.GONE);
    }
}
