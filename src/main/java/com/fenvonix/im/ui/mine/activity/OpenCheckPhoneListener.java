/*
 * When the dialog button is pressed, opens CheckPhoneActivity in the reset-pay-password mode,
 * passing an empty string as the first argument.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class OpenCheckPhoneListener implements DialogInterface.OnClickListener {
  final TixianActivity activity;

  OpenCheckPhoneListener(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CheckPhoneActivity.launchWithType(activity.mContext, "", "type_reset_paypasswd");
  }
}
