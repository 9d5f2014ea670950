/*
 * Click handler that cancels the dialog it was created with, which runs that dialog's cancel
 * handling rather than a plain dismiss.
 */
package com.fenvonix.im.ui.chat.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final SendMsgFriendActivity activity;
    final Dialog dialog;

    DialogCancelListener(SendMsgFriendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
