/*
 * Forwards a debounced click to the recharge screen's onClickEnsure handler without the view.
 * ButterKnife's debounce filters repeated clicks first.
 */
package com.fenvonix.im.ui.mine.activity;

class RechargeEnsureClickListener extends butterknife.internal.DebouncingOnClickListener {
  final RechargeActivity_ViewBinding binding;
  final RechargeActivity activity;

  RechargeEnsureClickListener(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickEnsure();
  }
}
