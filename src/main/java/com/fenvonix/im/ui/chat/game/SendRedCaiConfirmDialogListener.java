/*
 * Dialog button handler that reopens the activity's share dialog when one exists. With no share
 * dialog, the click does nothing further.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendRedCaiConfirmDialogListener implements DialogInterface.OnClickListener {
  final SendRedCaiActivity activity;

  SendRedCaiConfirmDialogListener(SendRedCaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.shareDialog!=null){
      activity.shareDialog.reopen();
    }
  }
}
