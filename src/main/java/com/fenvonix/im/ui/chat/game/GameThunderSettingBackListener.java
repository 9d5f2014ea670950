/*
 * Plain, non-debounced click handler that routes any tap on its view to the thunder-setting
 * activity's onBackPressed, the same path as the system back key.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class GameThunderSettingBackListener implements View.OnClickListener {
  final GameThunderSettingActivity activity;

  GameThunderSettingBackListener(GameThunderSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
