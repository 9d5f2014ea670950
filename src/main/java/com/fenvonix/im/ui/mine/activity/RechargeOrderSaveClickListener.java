/*
 * Forwards a debounced click from RechargeOrderActivity's view binding to onClickWxAlipaySave, so
 * rapid repeat taps within ButterKnife's debounce window reach the handler only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeOrderSaveClickListener extends DebouncingOnClickListener {
  final RechargeOrderActivity_ViewBinding binding;
  final RechargeOrderActivity activity;

  RechargeOrderSaveClickListener(RechargeOrderActivity_ViewBinding binding, RechargeOrderActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickWxAlipaySave();
  }
}
