/*
 * Dialog button listener that opens PayPasswdActivity with the presenter's context and the
 * "set_passwd" string, ignoring which button was pressed.
 */
package com.fenvonix.im.ui.chat.presenter;

import android.content.DialogInterface;

import com.fenvonix.im.ui.main.activity.PayPasswdActivity;

class SetPasswordClickListener implements DialogInterface.OnClickListener {
    final ChatPresenter presenter;

    SetPasswordClickListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayPasswdActivity.start(presenter.context, "set_passwd");
    }
}
