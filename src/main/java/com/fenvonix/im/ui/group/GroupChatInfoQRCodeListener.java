/*
 * Debounced click listener created with the group chat info view binding; each click ButterKnife's
 * base class lets through calls the activity's onClickGroupQRCode.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupChatInfoQRCodeListener extends DebouncingOnClickListener {
  final GroupChatInfoActivity_ViewBinding binding;
  final GroupChatInfoActivity activity;

  GroupChatInfoQRCodeListener(GroupChatInfoActivity_ViewBinding binding, GroupChatInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickGroupQRCode();
  }
}
