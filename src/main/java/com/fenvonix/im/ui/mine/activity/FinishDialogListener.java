/*
 * Dialog button listener that finishes the add-bank activity. It ignores which dialog or button
 * triggered it.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
  final AddBankActivity activity;

  FinishDialogListener(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
