/*
 * Forwards a debounced click to the newer recharge screen's shared onClickCB, passing the clicked
 * view. It is the same target as the other five RechargeNewCb listeners.
 */
package com.fenvonix.im.ui.mine.activity;

class RechargeNewCbClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final RechargeActivityNew_ViewBinding binding;
  final RechargeActivityNew activity;

  RechargeNewCbClickListener3(RechargeActivityNew_ViewBinding binding, RechargeActivityNew activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickCB(view);
  }
}
