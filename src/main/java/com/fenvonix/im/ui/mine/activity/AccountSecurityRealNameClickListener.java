/*
 * Forwards a debounced click on the bound view to the account security screen's real-name handler.
 * ButterKnife's DebouncingOnClickListener decides whether doClick runs at all.
 */
package com.fenvonix.im.ui.mine.activity;

class AccountSecurityRealNameClickListener extends butterknife.internal.DebouncingOnClickListener {
  final AccountSecurityActivity_ViewBinding binding;
  final AccountSecurityActivity activity;

  AccountSecurityRealNameClickListener(AccountSecurityActivity_ViewBinding binding, AccountSecurityActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickRealName();
  }
}
