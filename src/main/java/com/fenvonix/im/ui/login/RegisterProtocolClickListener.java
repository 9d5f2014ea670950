/*
 * Forwards a debounced click on the protocol text to the register activity's onClickProtocol
 * handler; the stored binding is never read.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterProtocolClickListener extends DebouncingOnClickListener {

    final RegisterActivity_ViewBinding binding;
    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity_ViewBinding viewBinding, RegisterActivity activity) {
        binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickProtocol();
    }
}
