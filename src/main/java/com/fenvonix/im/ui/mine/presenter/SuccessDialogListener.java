/*
 * Dialog click listener that, whichever button is pressed, calls onPasswdChanged on the
 * presenter's toastProgressView, reached through the ChangePasswdSubscriber that created it.
 */
package com.fenvonix.im.ui.mine.presenter;

import android.content.DialogInterface;

class SuccessDialogListener implements DialogInterface.OnClickListener {
    final ChangePasswdSubscriber subscriber;

    SuccessDialogListener(ChangePasswdSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscriber.presenter.toastProgressView.onPasswdChanged();
    }
}
