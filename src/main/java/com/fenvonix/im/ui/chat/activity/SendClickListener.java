/*
 * Debounced click handler built on Butter Knife's DebouncingOnClickListener; each accepted click
 * calls SendRedEnvelopeActivity.onClickSend.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
  final SendRedEnvelopeActivity_ViewBinding binding;
  final SendRedEnvelopeActivity activity;

  SendClickListener(SendRedEnvelopeActivity_ViewBinding binding,
      SendRedEnvelopeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSend();
  }
}
