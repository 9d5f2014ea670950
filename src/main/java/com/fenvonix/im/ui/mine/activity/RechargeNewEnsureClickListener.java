/*
 * Forwards a debounced click to the newer recharge screen's onClickEnsure handler without the
 * view. ButterKnife's debounce filters repeated clicks before doClick runs.
 */
package com.fenvonix.im.ui.mine.activity;

class RechargeNewEnsureClickListener extends butterknife.internal.DebouncingOnClickListener {
  final RechargeActivityNew_ViewBinding binding;
  final RechargeActivityNew activity;

  RechargeNewEnsureClickListener(RechargeActivityNew_ViewBinding binding, RechargeActivityNew activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickEnsure();
  }
}
