/*
 * Debounced click listener created with the group member detail view binding; each click
 * ButterKnife's base class lets through calls the activity's onClickAddFriend.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMemberDetailAddFriendListener extends DebouncingOnClickListener {
  final GroupMemberDetailActivity_ViewBinding binding;
  final GroupMemberDetailActivity activity;

  GroupMemberDetailAddFriendListener(GroupMemberDetailActivity_ViewBinding binding, GroupMemberDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickAddFriend();
  }
}
