/*
 * Makes the activity's virtual keyboard visible on any click, undoing the GONE set by the hide
 * listener.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

class TransferShowKeyboardListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferShowKeyboardListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mVirtualKeyboardView.setVisibility(View.VISIBLE);
    }
}
