/*
 * Forwards a debounced click from SelectAvatarActivity's view binding to onClickTakePicture, so
 * rapid repeat taps within the debounce window reach it only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePictureClickListener extends DebouncingOnClickListener {
  final SelectAvatarActivity_ViewBinding binding;
  final SelectAvatarActivity activity;

  TakePictureClickListener(SelectAvatarActivity_ViewBinding binding, SelectAvatarActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickTakePicture();
  }

}
