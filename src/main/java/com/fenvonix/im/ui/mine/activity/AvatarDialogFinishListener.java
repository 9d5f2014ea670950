/*
 * Finishes SelectAvatarActivity when the dialog button this is attached to is pressed, whatever
 * button index arrives.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class AvatarDialogFinishListener implements DialogInterface.OnClickListener {
  final SelectAvatarActivity activity;

  AvatarDialogFinishListener(SelectAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
