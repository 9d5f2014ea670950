/*
 * Debounced click handler from the AccountSecurityActivity binding. Each accepted tap calls
 * onClickChangePasswd on the activity; the stored binding reference is never read.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswdClickListener extends DebouncingOnClickListener {
    final AccountSecurityActivity_ViewBinding binding;
    final AccountSecurityActivity activity;

    ChangePasswdClickListener(AccountSecurityActivity_ViewBinding binding, final AccountSecurityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickChangePasswd();
    }
}
