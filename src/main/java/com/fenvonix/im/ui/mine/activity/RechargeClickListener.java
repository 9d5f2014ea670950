/*
 * Forwards clicks on YueActivity's recharge view to onClickRecharge. ButterKnife's debouncing base
 * class drops any click that comes too soon after the last one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {
  final YueActivity_ViewBinding binding;
  final YueActivity activity;

  RechargeClickListener(YueActivity_ViewBinding binding, YueActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickRecharge();
  }
}
