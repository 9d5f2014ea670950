/*
 * Debounced click handler for the picker's ensure button that calls the activity's onClickEnsure,
 * so a quick double tap runs the confirmation only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAutoGrapPackEnsureListener extends DebouncingOnClickListener {
  final SelectAutoGrapPackActivity_ViewBinding binding;
  final SelectAutoGrapPackActivity activity;

  SelectAutoGrapPackEnsureListener(SelectAutoGrapPackActivity_ViewBinding binding,
      SelectAutoGrapPackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickEnsure();
  }
}
