/*
 * Forwards a debounced click to the recharge screen's onClickItem with the clicked view. It is the
 * same target as RechargeItemClickListener and 3.
 */
package com.fenvonix.im.ui.mine.activity;

class RechargeItemClickListener2 extends butterknife.internal.DebouncingOnClickListener {
  final RechargeActivity_ViewBinding binding;
  final RechargeActivity activity;

  RechargeItemClickListener2(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickItem(view);
  }
}
