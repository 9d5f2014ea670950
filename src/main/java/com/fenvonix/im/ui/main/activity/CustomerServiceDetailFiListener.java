/*
 * Sends a debounced click to CustomerServiceDetailActivity.onClickFI. The clicked view is not
 * passed on, so any view this listener is set on triggers the same handler, and rapid repeat taps
 * collapse into one call.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceDetailFiListener extends DebouncingOnClickListener {
    final CustomerServiceDetailActivity_ViewBinding binding;
    final CustomerServiceDetailActivity activity;

    CustomerServiceDetailFiListener(CustomerServiceDetailActivity_ViewBinding binding, CustomerServiceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickFI();
    }
}
