/*
 * Dialog button handler that reopens the cow activity's share dialog when one exists. Otherwise
 * the click has no further effect.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendRedCowConfirmDialogListener implements DialogInterface.OnClickListener {
  final SendRedCowActivity activity;

  SendRedCowConfirmDialogListener(SendRedCowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.shareDialog!=null){
      activity.shareDialog.reopen();
    }
  }
}
