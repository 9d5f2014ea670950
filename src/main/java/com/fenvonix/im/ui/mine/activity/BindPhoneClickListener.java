/*
 * Forwards clicks on the account security screen's bind-phone view to onClickBindPhone.
 * ButterKnife's debouncing base class drops any click that follows too closely on the previous
 * one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity_ViewBinding binding;
  final AccountSecurityActivity activity;

  BindPhoneClickListener(AccountSecurityActivity_ViewBinding binding,
      AccountSecurityActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickBindPhone();
  }
}
