/*
 * Forwards a click on a bound view to CustomerServiceActivity.onClickCS. The debouncing base class
 * drops a second click that arrives before the first is dispatched, so a quick double tap runs the
 * handler once.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceCsListener extends DebouncingOnClickListener {
    final CustomerServiceActivity_ViewBinding binding;
    final CustomerServiceActivity activity;

    CustomerServiceCsListener(CustomerServiceActivity_ViewBinding binding, CustomerServiceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickCS();
    }
}
