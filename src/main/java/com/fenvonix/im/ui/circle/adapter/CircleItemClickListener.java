/*
 * Shows a fixed toast using the context held by the adapter that created it. Unlike the listeners
 * in the circle package, it has no fast-click check.
 */
package com.fenvonix.im.ui.circle.adapter;

import android.view.View;

import com.fenvonix.im.utils.ToastUtils;

/**
 * item 点击监听
 */
class CircleItemClickListener implements View.OnClickListener {

    final CircleAdapter adapter;

    CircleItemClickListener(CircleAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
            ToastUtils.show(adapter.context,"item....");
    }
}
