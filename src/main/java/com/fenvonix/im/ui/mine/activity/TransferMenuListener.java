/*
 * Handles TransferActivity's toolbar menu taps. Only the transfer_record item acts, opening
 * TransferRecordActivity.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class TransferMenuListener implements Toolbar.OnMenuItemClickListener {
  final TransferActivity activity;

  TransferMenuListener(TransferActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.transfer_record:
        // A fast repeat returns false; every other path, including unknown items, returns true.
        if (CommonUtils.isFastClick()) return false;

        TransferRecordActivity.start(activity.mContext);
        break;
    }
    return true;
  }
}
