/*
 * Dialog button handler for SendRedEnvelopeActivity that opens CheckPhoneActivity with an empty
 * second argument and type "type_reset_paypasswd", whichever button was pressed.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;

class ResetPayPasswordDialogListener implements DialogInterface.OnClickListener {
  final SendRedEnvelopeActivity activity;

  ResetPayPasswordDialogListener(SendRedEnvelopeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CheckPhoneActivity.launchWithType(
        activity.mContext, "", "type_reset_paypasswd");
  }
}
