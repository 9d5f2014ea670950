/*
 * Debounced click handler for the cow send button that calls the activity's onClickSend, so a
 * quick double tap reaches it only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendRedCowSendListener extends DebouncingOnClickListener {
  final SendRedCowActivity_ViewBinding binding;
  final SendRedCowActivity activity;

  SendRedCowSendListener(SendRedCowActivity_ViewBinding binding, SendRedCowActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSend();
  }
}
