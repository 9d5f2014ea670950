/*
 * Forwards a long press to RechargeOrderActivity.onClickWxAlipay and returns its result, which
 * tells Android whether the long press was consumed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class RechargeOrderLongClickListener implements View.OnLongClickListener {
  final RechargeOrderActivity_ViewBinding binding;
  final RechargeOrderActivity activity;

  RechargeOrderLongClickListener(RechargeOrderActivity_ViewBinding binding, RechargeOrderActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View view) {
    return activity.onClickWxAlipay();
  }
}
