/*
 * Debounced click handler for the serial-setting screen that calls the activity's
 * onClickSelectCount. The clicked view is not passed on, so the activity cannot tell which view
 * fired it.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameThunderSerialSettingSelectCountListener extends DebouncingOnClickListener {
  final GameThunderSerialSettingActivity_ViewBinding binding;
  final GameThunderSerialSettingActivity activity;

  GameThunderSerialSettingSelectCountListener(GameThunderSerialSettingActivity_ViewBinding
      binding, GameThunderSerialSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSelectCount();
  }
}
