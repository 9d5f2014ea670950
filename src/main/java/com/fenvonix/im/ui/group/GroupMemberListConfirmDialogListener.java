/*
 * Confirm-button listener that asks the member list presenter to set the chosen member's role to
 * "20" in the current group, acting as the logged-in user; "20" is one of the roles the
 * set-manager menu leaves out of its candidates.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

class GroupMemberListConfirmDialogListener implements DialogInterface.OnClickListener {
  final GroupMemberListActivity activity;
  final String memberJid;

  GroupMemberListConfirmDialogListener(GroupMemberListActivity activity, String memberJid) {
    this.activity = activity;
    this.memberJid = memberJid;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.presenter.setMemberRole(activity.groupId, activity.getLoginJid(), memberJid, "20");
  }
}
