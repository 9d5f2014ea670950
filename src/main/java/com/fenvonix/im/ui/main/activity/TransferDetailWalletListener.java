/*
 * Calls TransferDetailActivity.onClickWallet when the bound view is clicked. The view argument is
 * dropped, and the debouncing base class filters repeat taps that arrive before the first is
 * handled.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferDetailWalletListener extends DebouncingOnClickListener {
    final TransferDetailActivity_ViewBinding binding;
    final TransferDetailActivity activity;

    TransferDetailWalletListener(TransferDetailActivity_ViewBinding binding, TransferDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickWallet();
    }
}
