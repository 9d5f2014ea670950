/*
 * Debounced click handler built on Butter Knife's DebouncingOnClickListener; each accepted click
 * calls ChatImagesShowActivity.onClickSave.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
  final ChatImagesShowActivity_ViewBinding binding;
  final ChatImagesShowActivity activity;

  SaveClickListener(ChatImagesShowActivity_ViewBinding binding,
      ChatImagesShowActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSave();
  }
}
