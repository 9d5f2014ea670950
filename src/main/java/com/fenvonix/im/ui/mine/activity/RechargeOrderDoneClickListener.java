/*
 * Forwards a debounced click from RechargeOrderActivity's view binding to onClickDone, so rapid
 * repeat taps within ButterKnife's debounce window reach the handler only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeOrderDoneClickListener extends DebouncingOnClickListener {
  final RechargeOrderActivity_ViewBinding binding;
  final RechargeOrderActivity activity;

  RechargeOrderDoneClickListener(RechargeOrderActivity_ViewBinding binding, RechargeOrderActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickDone();
  }
}
