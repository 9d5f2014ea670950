/*
 * Debounced click listener created with the group manage view binding; each click ButterKnife's
 * base class lets through calls the activity's onClickSetManager.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupManageSetManagerListener extends DebouncingOnClickListener {
  final GroupManageActivity_ViewBinding binding;
  final GroupManageActivity activity;

  GroupManageSetManagerListener(GroupManageActivity_ViewBinding binding, GroupManageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSetManager();
  }
}
