/*
 * Dialog button listener that starts PayPasswdActivity from the add-bank screen and passes it
 * "set_passwd". It skips the launch when CommonUtils flags the tap as a fast repeat click.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.ui.main.activity.PayPasswdActivity;
import com.fenvonix.im.utils.CommonUtils;

class SetPasswdDialogListener implements DialogInterface.OnClickListener {
  final AddBankActivity activity;

  SetPasswdDialogListener(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (!CommonUtils.isFastClick()) {
      PayPasswdActivity.start(activity.mContext, "set_passwd");
    }
  }
}
