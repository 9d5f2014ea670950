/*
 * Choice handler for the double option. It shows the picked label and sets doubleFlag to "2" for
 * the first option and "1" for any other. It then refreshes the send button.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendRedCowDoubleDialogListener implements DialogInterface.OnClickListener {
  final SendRedCowActivity activity;
  final String[] options;

  SendRedCowDoubleDialogListener(SendRedCowActivity activity, String[] options) {
    this.activity = activity;
    this.options = options;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.mTvDouble.setText(options[which]);
    if (which==0){
      activity.doubleFlag="2";
    }else {
      activity.doubleFlag="1";
    }
    activity.updateSendButton();
  }
}
