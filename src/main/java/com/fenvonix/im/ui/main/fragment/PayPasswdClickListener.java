/*
 * Calls MineMainTabFragment.onClickPayPasswd when the pay password entry is clicked. The
 * DebouncingOnClickListener base discards a click that comes right after another.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayPasswdClickListener extends DebouncingOnClickListener {
    final MineMainTabFragment_ViewBinding binding;
    final MineMainTabFragment fragment;

    PayPasswdClickListener(MineMainTabFragment_ViewBinding binding, MineMainTabFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickPayPasswd();
    }
}
