/*
 * Routes a click to the member list activity's onBackPressed, so it gets the same handling as the
 * system back key.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupMemberListBackListener implements View.OnClickListener {
  final GroupMemberListActivity activity;

  GroupMemberListBackListener(GroupMemberListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
