/*
 * Handles RechargeOrderActivity's toolbar menu taps. Only the order_refresh item acts: it reloads
 * the order detail through the presenter with a null second argument and shows a refresh toast.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class RechargeOrderMenuListener implements Toolbar.OnMenuItemClickListener {
  final RechargeOrderActivity activity;

  RechargeOrderMenuListener(RechargeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.order_refresh:
        // A fast repeat returns false; every other path, including unknown items, returns true.
        if (CommonUtils.isFastClick()) return false;

        activity.presenter.getOrderDetail(activity.orderId, null);
        activity.showToast("刷新成功");

        break;
    }

    return true;
  }
}
