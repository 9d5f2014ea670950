/*
 * Debounced click handler for the Cai send button that calls the activity's onClickSend, so a
 * quick double tap reaches it only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendRedCaiSendListener extends DebouncingOnClickListener {
  final SendRedCaiActivity_ViewBinding binding;
  final SendRedCaiActivity activity;

  SendRedCaiSendListener(SendRedCaiActivity_ViewBinding binding, SendRedCaiActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSend();
  }
}
