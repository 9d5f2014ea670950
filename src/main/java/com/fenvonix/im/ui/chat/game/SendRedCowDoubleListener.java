/*
 * Debounced click handler that calls the cow send activity's onClickDouble, so rapid taps trigger
 * it only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendRedCowDoubleListener extends DebouncingOnClickListener {
  final SendRedCowActivity_ViewBinding binding;
  final SendRedCowActivity activity;

  SendRedCowDoubleListener(SendRedCowActivity_ViewBinding binding, SendRedCowActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickDouble();
  }
}
