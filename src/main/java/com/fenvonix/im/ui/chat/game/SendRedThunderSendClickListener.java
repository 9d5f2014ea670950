/*
 * Forwards a debounced tap on the send button to the activity's onClickBtnSend. The base class
 * drops rapid repeat taps, and the binding is kept as a field.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendRedThunderSendClickListener extends DebouncingOnClickListener {
    final SendRedThunderActivity_ViewBinding binding;
    final SendRedThunderActivity activity;

    SendRedThunderSendClickListener(SendRedThunderActivity_ViewBinding binding, SendRedThunderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBtnSend();
    }
}
