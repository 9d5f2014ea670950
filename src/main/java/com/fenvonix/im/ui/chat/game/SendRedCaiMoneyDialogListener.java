/*
 * Amount choice handler: the picked odds label becomes the money text and, with ".00" added, the
 * sum, so "10" shows "10.00". Sending is then enabled.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendRedCaiMoneyDialogListener implements DialogInterface.OnClickListener {
  final SendRedCaiActivity activity;

  SendRedCaiMoneyDialogListener(SendRedCaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.mTvMoney.setText(activity.oddsLabels[which]);
    activity.mTvSum.setText(activity.oddsLabels[which]+".00");
    activity.mBtnSend.setEnabled(true);
  }
}
