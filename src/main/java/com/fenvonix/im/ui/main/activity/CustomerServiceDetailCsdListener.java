/*
 * Passes a click from a view bound for CustomerServiceDetailActivity to its onClickCSD handler.
 * The base class debounces clicks, so a rapid second tap is ignored and the handler runs a single
 * time.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceDetailCsdListener extends DebouncingOnClickListener {
    final CustomerServiceDetailActivity_ViewBinding binding;
    final CustomerServiceDetailActivity activity;

    CustomerServiceDetailCsdListener(CustomerServiceDetailActivity_ViewBinding binding, CustomerServiceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickCSD();
    }
}
