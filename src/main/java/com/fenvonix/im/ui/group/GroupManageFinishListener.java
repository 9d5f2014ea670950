/*
 * Finishes the group management activity on any click of the view it is attached to.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupManageFinishListener implements View.OnClickListener {
  final GroupManageActivity activity;

  GroupManageFinishListener(GroupManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
