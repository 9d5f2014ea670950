/*
 * Dialog button listener that opens the real-name screen from the add-bank screen. It skips the
 * launch when CommonUtils reports a fast repeat click.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.utils.CommonUtils;

class RealNameDialogListener implements DialogInterface.OnClickListener {
  final AddBankActivity activity;

  RealNameDialogListener(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (!CommonUtils.isFastClick()) {
      RealNameActivity.start(activity.mContext);
    }
  }
}
