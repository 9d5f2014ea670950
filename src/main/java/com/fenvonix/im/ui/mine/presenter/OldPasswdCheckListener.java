package com.fenvonix.im.ui.mine.presenter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.AccountManager2;

/**
 * OK of the "old password" dialog: the change-password screen opens only when the typed password
 * is the one this account logged in with.
 */
class OldPasswdCheckListener implements DialogInterface.OnClickListener {
    final MinePresenter presenter;
    final EditText editText;

    OldPasswdCheckListener(MinePresenter presenter, EditText editText) {
        this.presenter = presenter;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String oldPasswd = editText.getText().toString().trim();
        if (oldPasswd.equals(AccountManager2.getInstance(presenter.context).getPassword())) {
            presenter.realNameView.openChangePasswd();
        } else {
            presenter.realNameView.showToast(R.string.account_security_old_passwd_error);
        }
    }
}
