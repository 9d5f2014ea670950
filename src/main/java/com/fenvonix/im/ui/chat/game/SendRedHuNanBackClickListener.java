/*
 * Forwards a debounced tap on the back control to the activity's onClickBack. The base class drops
 * rapid repeat taps, and the binding is kept as a field.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendRedHuNanBackClickListener extends DebouncingOnClickListener {
    final SendRedHuNanActivity_ViewBinding binding;
    final SendRedHuNanActivity activity;

    SendRedHuNanBackClickListener(SendRedHuNanActivity_ViewBinding binding, SendRedHuNanActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
