/*
 * Forwards a debounced click from AccountSecurityActivity's view binding to onClickPaypasswd, so
 * rapid repeat taps within ButterKnife's debounce window reach the handler only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSecurityPaypasswdClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity_ViewBinding binding;
  final AccountSecurityActivity activity;

  AccountSecurityPaypasswdClickListener(AccountSecurityActivity_ViewBinding binding, AccountSecurityActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickPaypasswd();
  }
}
