/*
 * Debounced click handler built on Butter Knife's DebouncingOnClickListener; each accepted click
 * calls SendMsgFriendActivity.onClickSingleOrMOre.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleOrMoreClickListener extends DebouncingOnClickListener {
  final SendMsgFriendActivity_ViewBinding binding;
  final SendMsgFriendActivity activity;

  SingleOrMoreClickListener(
      SendMsgFriendActivity_ViewBinding binding, SendMsgFriendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSingleOrMOre();
  }
}
