/*
 * Checks whether the account typed into the register screen is already taken each time the account
 * field loses focus, and hides the "already registered" notice whenever the field regains focus.
 */
package com.fenvonix.im.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.http.apiMethods.FriendApiMethods;

class AccountFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    AccountFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.account = activity.mEtAccount.getText().toString().trim();
            // Whitespace-only input skips the server check, but its trimmed empty string still
            // replaces activity.account.
            if (TextUtils.isEmpty(activity.account)) return;
            FriendApiMethods.getInstance().checkUserRegister(activity.account, new CheckRegisterCallback(this));
        } else {
            activity.mTvAccountHaveRegister.setVisibility(View.GONE);
        }
    }

}
