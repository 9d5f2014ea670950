/*
 * Forwards a debounced tap on the back control to the activity's onClickBack. The base class drops
 * rapid repeat taps before doClick runs, and the binding is kept as a field.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendThunderSerialBackClickListener extends DebouncingOnClickListener {
    final SendThunderSerialActivity_ViewBinding binding;
    final SendThunderSerialActivity activity;

    SendThunderSerialBackClickListener(SendThunderSerialActivity_ViewBinding binding, SendThunderSerialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
