/*
 * Click listener for the pack-count control of the thunder settings screen. Its debouncing
 * Butterknife base class discards clicks until the reset posted after the previous accepted click
 * has run. The view then goes to the activity's onClick.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards the view to the activity's shared onClick.
 */
class GameThunderSettingPackCountClickListener extends DebouncingOnClickListener {
  final GameThunderSettingActivity_ViewBinding binding;
  final GameThunderSettingActivity activity;

  GameThunderSettingPackCountClickListener(GameThunderSettingActivity_ViewBinding binding,
      GameThunderSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
