/*
 * Clears MainActivity.isRecommendDialogShown when the dialog button is clicked, so the activity no
 * longer treats the dialog as open.
 */
package com.fenvonix.im.ui.main;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.isRecommendDialogShown = false;
    }
}
