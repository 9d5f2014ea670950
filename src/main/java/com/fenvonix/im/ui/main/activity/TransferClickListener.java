/*
 * Sends a click on the bound view to TransferActivity.onClickTransfer. The debouncing base class
 * ignores a quick second tap, so the handler runs once per burst of taps.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferClickListener extends DebouncingOnClickListener {
    final TransferActivity_ViewBinding binding;
    final TransferActivity activity;

    TransferClickListener(TransferActivity_ViewBinding binding, TransferActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickTransfer();
    }
}
