/*
 * Dialog button handler that asks the presenter to mark the activity's current orderId as recharge
 * done.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.utils.CommonUtils;

class RechargeOrderDialogListener implements DialogInterface.OnClickListener {
  final RechargeOrderActivity activity;

  RechargeOrderDialogListener(RechargeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Presses that CommonUtils.isFastClick reports as too close together are ignored.
    if (CommonUtils.isFastClick()) return;

    activity.presenter.rechargeDone(activity.orderId);
  }
}
