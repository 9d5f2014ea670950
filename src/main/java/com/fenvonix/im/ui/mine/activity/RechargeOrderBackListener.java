/*
 * Toolbar navigation click handler that runs RechargeOrderActivity's normal back handling through
 * onBackPressed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class RechargeOrderBackListener implements View.OnClickListener {
  final RechargeOrderActivity activity;

  RechargeOrderBackListener(RechargeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
