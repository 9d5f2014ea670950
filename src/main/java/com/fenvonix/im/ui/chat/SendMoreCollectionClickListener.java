package com.fenvonix.im.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as SendMoreForwardClickListener. The tapped view is passed on to onClickSendMore.
 */
class SendMoreCollectionClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  SendMoreCollectionClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickSendMore(view);
  }
}
