/*
 * Dialog button handler that opens MyBankActivity in withdrawal mode.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.utils.CommonUtils;

class OpenMyBankListener implements DialogInterface.OnClickListener {
  final TixianActivity activity;

  OpenMyBankListener(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Presses that CommonUtils.isFastClick reports as too close together are ignored.
    if (CommonUtils.isFastClick()) return;

    MyBankActivity.start(activity.mContext, "type_tixian");
  }
}
