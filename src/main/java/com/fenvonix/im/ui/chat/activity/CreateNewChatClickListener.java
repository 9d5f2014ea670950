/*
 * Debounced click handler built on Butter Knife's DebouncingOnClickListener, so rapid repeat taps
 * are dropped; each accepted click calls SendMsgFriendActivity.onClickCreateNewChat.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateNewChatClickListener extends DebouncingOnClickListener {
  final SendMsgFriendActivity_ViewBinding binding;
  final SendMsgFriendActivity activity;

  CreateNewChatClickListener(SendMsgFriendActivity_ViewBinding binding,
      SendMsgFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickCreateNewChat();
  }
}
