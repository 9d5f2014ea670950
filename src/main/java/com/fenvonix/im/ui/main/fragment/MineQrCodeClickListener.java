/*
 * ButterKnife click listener that forwards each tap passing its base class's debounce to the
 * fragment's QR code handler.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineQrCodeClickListener extends DebouncingOnClickListener {
    final MineMainTabFragment_ViewBinding binding;
    final MineMainTabFragment fragment;

    MineQrCodeClickListener(MineMainTabFragment_ViewBinding binding, MineMainTabFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p) {
        fragment.onClickQRCode();
    }
}
