/*
 * Debounced click handler for another alternative login option. It forwards the tapped view to
 * onClickLoginOther so the activity can see which option was chosen.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for other login types.
 */
class LoginOtherSecondClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginOtherSecondClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickLoginOther(view);
    }
}
