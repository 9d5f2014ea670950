/*
 * Debounced click handler that forwards taps on the login button to onClickLogin. A double tap
 * within one main-loop pass triggers one call.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for login button.
 */
class LoginButtonClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickLogin();
    }
}
