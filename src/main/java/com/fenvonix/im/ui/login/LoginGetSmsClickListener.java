/*
 * Debounced click handler that forwards taps on the login screen's SMS button to
 * onClickGetSMSCode. ButterKnife's base class ignores repeats until the main thread runs again.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for get sms code.
 */
class LoginGetSmsClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginGetSmsClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickGetSMSCode();
    }
}
