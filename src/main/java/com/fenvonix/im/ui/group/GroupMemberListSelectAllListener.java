/*
 * Debounced click listener created with the group member list view binding; each click
 * ButterKnife's base class lets through calls the activity's onClickATSelectAll.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMemberListSelectAllListener extends DebouncingOnClickListener {
  final GroupMemberListActivity_ViewBinding binding;
  final GroupMemberListActivity activity;

  GroupMemberListSelectAllListener(GroupMemberListActivity_ViewBinding binding, GroupMemberListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickATSelectAll();
  }
}
