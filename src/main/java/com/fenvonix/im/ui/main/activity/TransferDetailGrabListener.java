/*
 * Forwards a click on the bound view to TransferDetailActivity.onClickBtnGrapMoney. Debouncing in
 * the base class keeps a rapid double tap from calling the handler twice.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferDetailGrabListener extends DebouncingOnClickListener {
    final TransferDetailActivity_ViewBinding binding;
    final TransferDetailActivity activity;

    TransferDetailGrabListener(TransferDetailActivity_ViewBinding binding, TransferDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBtnGrapMoney();

    }
}
