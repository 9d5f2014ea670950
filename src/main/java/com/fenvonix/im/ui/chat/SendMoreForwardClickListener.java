/*
 * Forwards a debounced tap to ChatActivity.onClickSendMore and passes along the tapped view. The
 * collection and delete listeners forward to the same method.
 */
package com.fenvonix.im.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendMoreForwardClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  SendMoreForwardClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickSendMore(view);
  }
}
