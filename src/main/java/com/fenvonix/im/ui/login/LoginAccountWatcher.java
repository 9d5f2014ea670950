package com.fenvonix.im.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the account field: a password typed for another account is cleared when the account
 * changes.
 */
class LoginAccountWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginAccountWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.mEtPasswd.getText())) {
            activity.mEtPasswd.setText("");
        }
    }
}
