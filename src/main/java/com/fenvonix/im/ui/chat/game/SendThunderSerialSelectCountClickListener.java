/*
 * Forwards a debounced tap on the count selector to the activity's onClickSelectCount. The base
 * class drops rapid repeat taps before doClick runs, and the binding is kept as a field.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendThunderSerialSelectCountClickListener extends DebouncingOnClickListener {
    final SendThunderSerialActivity_ViewBinding binding;
    final SendThunderSerialActivity activity;

    SendThunderSerialSelectCountClickListener(SendThunderSerialActivity_ViewBinding binding, SendThunderSerialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSelectCount();
    }
}
