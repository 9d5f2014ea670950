/*
 * Forwards a debounced click to the recharge screen's onClickCB with the clicked view. It is the
 * same target used by RechargeCbClickListener1 and 2.
 */
package com.fenvonix.im.ui.mine.activity;

class RechargeCbClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final RechargeActivity_ViewBinding binding;
  final RechargeActivity activity;

  RechargeCbClickListener3(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickCB(view);
  }
}
