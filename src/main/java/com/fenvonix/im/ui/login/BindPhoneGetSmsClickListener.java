/*
 * Debounced click handler that forwards taps to the bind-phone activity's onClickGetSMSCode.
 * ButterKnife's base class drops repeat clicks until its posted re-enable runs on the main thread.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for get sms code.
 */
class BindPhoneGetSmsClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    BindPhoneGetSmsClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickGetSMSCode();
    }
}
