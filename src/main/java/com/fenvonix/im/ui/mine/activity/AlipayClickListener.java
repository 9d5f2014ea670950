/*
 * Debounced click handler from the MyBankActivity view binding. Each accepted tap calls
 * onClickAlipay on the activity; the stored binding reference is never read here.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlipayClickListener extends DebouncingOnClickListener {
    final MyBankActivity_ViewBinding binding;
    final MyBankActivity activity;

    AlipayClickListener(MyBankActivity_ViewBinding binding, final MyBankActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickAlipay();
    }
}
