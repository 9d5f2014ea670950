/*
 * Forwards an avatar tap to FriendDetailActivity.onClickAvatar once DebouncingOnClickListener has
 * let it through as a non-repeated click; it keeps the binding and activity it was built with.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {
  final FriendDetailActivity_ViewBinding binding;
  final FriendDetailActivity activity;

  AvatarClickListener(FriendDetailActivity_ViewBinding binding, FriendDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClickAvatar();
  }
}
