/*
 * Finishes the group member detail activity on any click of the view it is attached to.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupMemberDetailFinishListener implements View.OnClickListener {
  final GroupMemberDetailActivity activity;

  GroupMemberDetailFinishListener(GroupMemberDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
