/*
 * Debounced click handler from the MyWalletActivity binding. The tapped view is handed unchanged
 * to the activity's shared onClick(View) method.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletTransferRecordClickListener extends DebouncingOnClickListener {
    final MyWalletActivity_ViewBinding binding;
    final MyWalletActivity activity;

    WalletTransferRecordClickListener(MyWalletActivity_ViewBinding binding, final MyWalletActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
