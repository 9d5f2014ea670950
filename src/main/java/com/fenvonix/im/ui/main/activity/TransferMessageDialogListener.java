/*
 * Applies the note typed in a dialog to TransferActivity: a non-blank note is shown in mTvMessage
 * and the add label switches to the modify text, while a blank note hides mTvMessage and restores
 * the add text. The dialog closes in both cases.
 */
package com.fenvonix.im.ui.main.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvonix.im.R;

class TransferMessageDialogListener implements View.OnClickListener {
    final TransferActivity activity;
    final EditText text;
    final Dialog dialog;


    TransferMessageDialogListener(TransferActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a note of only spaces count as blank.
        String message = text.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            activity.mTvMessage.setText("");
            activity.mTvMessage.setVisibility(View.GONE);
            activity.mTvAddMsg.setText(R.string.transfer_add_content);
        } else {
            activity.mTvMessage.setText(message);
            activity.mTvMessage.setVisibility(View.VISIBLE);
            activity.mTvAddMsg.setText(R.string.transfer_modify);
        }
        dialog.dismiss();
    }
}
