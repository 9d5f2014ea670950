/*
 * Calls TransferActivity.onClickAddMsg when the bound view is clicked. The view is not passed on,
 * and the debouncing base class lets only one of several rapid taps through.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferAddMsgClickListener extends DebouncingOnClickListener {
    final TransferActivity_ViewBinding binding;
    final TransferActivity activity;

    TransferAddMsgClickListener(TransferActivity_ViewBinding binding, TransferActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickAddMsg();
    }
}
