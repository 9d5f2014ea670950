/*
 * Sends a click on the bank entry to MineMainTabFragment.onClickBank. Because it extends Butter
 * Knife's DebouncingOnClickListener, rapid repeat clicks are dropped before doClick runs.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankClickListener extends DebouncingOnClickListener {
    final MineMainTabFragment_ViewBinding binding;
    final MineMainTabFragment fragment;

    BankClickListener(MineMainTabFragment_ViewBinding binding, MineMainTabFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickBank();
    }
}
