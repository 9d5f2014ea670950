/*
 * Forwards debounced clicks to the login activity's forget-password handler; the stored binding
 * reference is never read.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginForgetPasswdListener extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginForgetPasswdListener(LoginActivity_ViewBinding viewBinding, LoginActivity activity) {
        binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // The debouncing base class drops a quick repeat click before it reaches the activity.
        activity.onClickForgetPasswd();
    }
}
