/*
 * Calls MineMainTabFragment.onClickWallet when the wallet row is clicked. Its
 * DebouncingOnClickListener base ignores a repeat click that comes too soon.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletClickListener extends DebouncingOnClickListener {
    final MineMainTabFragment_ViewBinding binding;
    final MineMainTabFragment fragment;

    WalletClickListener(MineMainTabFragment_ViewBinding binding, MineMainTabFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickWallet();
    }
}
