/*
 * Finishes the set-manager activity on any click of the view it is attached to.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupSetManagerFinishListener implements View.OnClickListener {
  final GroupSetManagerActivity activity;

  GroupSetManagerFinishListener(GroupSetManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
