/*
 * Debounced click handler for a further alternative login option. It passes the tapped view on to
 * onClickLoginOther, like the other two listeners.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for other login types.
 */
class LoginOtherThirdClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginOtherThirdClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickLoginOther(view);
    }
}
