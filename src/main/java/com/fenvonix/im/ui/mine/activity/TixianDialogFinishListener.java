/*
 * Finishes TixianActivity when the dialog button this is attached to is pressed, whatever button
 * index arrives.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class TixianDialogFinishListener implements DialogInterface.OnClickListener {
  final TixianActivity activity;

  TixianDialogFinishListener(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
