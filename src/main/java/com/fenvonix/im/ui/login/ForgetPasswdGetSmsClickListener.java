/*
 * Debounced click handler on the forgot-password screen that forwards taps to onClickGetSMSCode.
 * Repeat clicks are dropped by the ButterKnife base class until the main thread runs its
 * re-enable.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for get sms code.
 */
class ForgetPasswdGetSmsClickListener extends DebouncingOnClickListener {
    final ForgetPasswdActivity_ViewBinding binding;
    final ForgetPasswdActivity activity;

    ForgetPasswdGetSmsClickListener(ForgetPasswdActivity_ViewBinding binding, ForgetPasswdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickGetSMSCode();
    }
}
