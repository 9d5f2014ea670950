/*
 * Dialog button handler that opens the phone check screen with type type_reset_paypasswd and an
 * empty second argument, so the user can reset the pay password.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;

class SendRedCowPayPasswordDialogListener implements DialogInterface.OnClickListener {
  final SendRedCowActivity activity;

  SendRedCowPayPasswordDialogListener(SendRedCowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CheckPhoneActivity.launchWithType(activity.mContext, "", "type_reset_paypasswd");
  }
}
