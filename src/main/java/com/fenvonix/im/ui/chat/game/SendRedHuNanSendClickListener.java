/*
 * Forwards a debounced tap on the send button to the activity's onClickBtnSend. The base class
 * drops rapid repeat taps, and the binding is kept as a field.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendRedHuNanSendClickListener extends DebouncingOnClickListener {
    final SendRedHuNanActivity_ViewBinding binding;
    final SendRedHuNanActivity activity;

    SendRedHuNanSendClickListener(SendRedHuNanActivity_ViewBinding binding, SendRedHuNanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBtnSend();
    }
}
