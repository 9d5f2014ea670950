/*
 * Dialog button handler for SendRedEnvelopeActivity that calls reopen on the activity's dialog
 * field, does nothing when that field is null, and ignores which button was pressed.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
  final SendRedEnvelopeActivity activity;

  ConfirmDialogListener(SendRedEnvelopeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.dialog != null) {
      activity.dialog.reopen();
    }
  }
}
