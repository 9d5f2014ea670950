/*
 * Confirm-button listener that asks the member list presenter to remove the given members from the
 * activity's current group on behalf of the logged-in user; the list is passed on as given.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import java.util.List;

class GroupMemberListConfirmListener implements DialogInterface.OnClickListener {
  final GroupMemberListActivity activity;
  final List members;

  GroupMemberListConfirmListener(GroupMemberListActivity activity, List members) {
    this.activity = activity;
    this.members = members;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.presenter.deleteGroupMembers(activity.groupId, activity.getLoginJid(), members);
  }
}
