/*
 * Forwards a debounced click on the ensure button to the reset-password activity's onClickEnsure;
 * the stored binding is never read.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswdEnsureClickListener extends DebouncingOnClickListener {

    final ResetPasswdActivity_ViewBinding binding;
    final ResetPasswdActivity activity;

    ResetPasswdEnsureClickListener(ResetPasswdActivity_ViewBinding viewBinding, ResetPasswdActivity activity) {
        binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickEnsure();
    }
}
