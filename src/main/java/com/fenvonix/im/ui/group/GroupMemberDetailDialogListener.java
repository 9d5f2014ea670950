/*
 * Dialog button listener that closes the group member detail activity; the dialog and the button
 * index are ignored.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

class GroupMemberDetailDialogListener implements DialogInterface.OnClickListener {
  final GroupMemberDetailActivity activity;

  GroupMemberDetailDialogListener(GroupMemberDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
