/*
 * Routes a click on a bound view to CustomerServiceActivity.onClickSA. Because the base class
 * debounces clicks, a fast double tap reaches the handler once, and the view argument is not
 * forwarded.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceSaListener extends DebouncingOnClickListener {
    final CustomerServiceActivity_ViewBinding binding;
    final CustomerServiceActivity activity;

    CustomerServiceSaListener(CustomerServiceActivity_ViewBinding binding, CustomerServiceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSA();
    }
}
