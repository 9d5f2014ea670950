/*
 * Forwards a debounced click on the cancel view to the register activity's onClickCancle handler;
 * the stored binding is never read.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterCancelClickListener extends DebouncingOnClickListener {

    final RegisterActivity_ViewBinding binding;
    final RegisterActivity activity;

    RegisterCancelClickListener(RegisterActivity_ViewBinding viewBinding, RegisterActivity activity) {
        binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickCancle();
    }
}
