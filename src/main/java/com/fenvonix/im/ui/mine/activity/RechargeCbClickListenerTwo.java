/*
 * Forwards a debounced click from RechargeActivity's view binding to onClickCB, passing the
 * clicked view along, so rapid repeat taps reach the handler only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeCbClickListenerTwo extends DebouncingOnClickListener {
  final RechargeActivity_ViewBinding binding;
  final RechargeActivity activity;

  RechargeCbClickListenerTwo(RechargeActivity_ViewBinding binding, RechargeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCB(view);
  }
}
