/*
 * Forwards a tap to ChatActivity.onClickScrollAt. The inherited ButterKnife debounce drops a quick
 * repeat tap before doClick runs.
 */
package com.fenvonix.im.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScrollAtClickListener extends DebouncingOnClickListener {
  final ChatActivity_ViewBinding binding;
  final ChatActivity activity;

  ScrollAtClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickScrollAt();
  }
}
