/*
 * Debounced click handler that forwards taps to LoginActivity.onClickRegister. ButterKnife's base
 * class drops repeats before the main thread runs again, so a burst of taps calls it once.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for register.
 */
class RegisterClickListener2 extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    RegisterClickListener2(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickRegister();
    }
}
