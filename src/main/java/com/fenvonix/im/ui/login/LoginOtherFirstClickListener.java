/*
 * Debounced click handler for one alternative login option. It passes the tapped view to
 * onClickLoginOther, which can tell the options apart by it.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for other login types.
 */
class LoginOtherFirstClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginOtherFirstClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickLoginOther(view);
    }
}
