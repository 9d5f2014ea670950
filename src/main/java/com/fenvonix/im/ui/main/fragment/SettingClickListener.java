/*
 * Forwards a click on the settings entry to MineMainTabFragment.onClickSetting. The
 * DebouncingOnClickListener base drops clicks that arrive in quick succession before doClick.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {
    final MineMainTabFragment_ViewBinding binding;
    final MineMainTabFragment fragment;

    SettingClickListener(MineMainTabFragment_ViewBinding binding, MineMainTabFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickSetting();
    }
}
