/*
 * Debounced click handler that hands the clicked view to the serial-setting activity's onClick.
 * Because the view is passed on, one listener can serve several controls and the activity can tell
 * them apart.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameThunderSerialSettingClickListener extends DebouncingOnClickListener {
  final GameThunderSerialSettingActivity_ViewBinding binding;
  final GameThunderSerialSettingActivity activity;

  GameThunderSerialSettingClickListener(GameThunderSerialSettingActivity_ViewBinding binding,
      GameThunderSerialSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
