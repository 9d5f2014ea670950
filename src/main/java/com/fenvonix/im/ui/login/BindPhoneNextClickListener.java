/*
 * Debounced click handler that forwards taps to the bind-phone activity's onClickNext. A double
 * tap within one main-loop pass runs it only once.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * click listener for next button.
 */
class BindPhoneNextClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    BindPhoneNextClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickNext();
    }
}
