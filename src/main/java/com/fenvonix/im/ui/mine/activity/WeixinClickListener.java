/*
 * Debounced click handler created by the MyBankActivity view binding. Each accepted tap calls
 * onClickWX on the activity; the binding reference is only stored, never read.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeixinClickListener extends DebouncingOnClickListener {
    final MyBankActivity_ViewBinding binding;
    final MyBankActivity activity;

    WeixinClickListener(MyBankActivity_ViewBinding binding, final MyBankActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickWX();
    }
}
