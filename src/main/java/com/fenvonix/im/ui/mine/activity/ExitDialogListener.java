/*
 * Dialog button listener that closes the add-bank screen. It ignores both the dialog and the index
 * of the pressed button.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
  final AddBankActivity activity;

  ExitDialogListener(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
