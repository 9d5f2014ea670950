/*
 * Clears the register account field with a toast whenever its first character is not an ASCII
 * letter or underscore, except in debug mode, where any input is accepted.
 */
package com.fenvonix.im.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvonix.im.AppConstants;

class AccountNameWatcher implements TextWatcher {

    final RegisterActivity activity;

    AccountNameWatcher(RegisterActivity activity) {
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
        if (AppConstants.DEBUG_MODE) return;

        // 账号开头必须为字母或_
        if (TextUtils.isEmpty(s)) return;
        // Only the first character is tested, so "_abc" and "a9" pass while "9abc" is cleared;
        // setText("") calls this watcher again, which then stops at the empty check.
        if (s.length() > 0 && !s.subSequence(0, 1).toString().matches("[A-Za-z_]*")) {
            activity.showToast("只能以字母开头！");
            activity.mEtAccount.setText("");
        }
    }
}
