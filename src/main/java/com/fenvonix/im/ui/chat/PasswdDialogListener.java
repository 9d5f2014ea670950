package com.fenvonix.im.ui.chat;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The group password dialog's buttons: joins with the typed password, or (without an input)
 * closes the chat.
 */
class PasswdDialogListener implements DialogInterface.OnClickListener {

    final ChatActivity activity;
    final EditText input;

    PasswdDialogListener(ChatActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (input == null) {
            activity.finish();
        } else {
            activity.updatePasswd(input.getText().toString());
        }
    }
}
