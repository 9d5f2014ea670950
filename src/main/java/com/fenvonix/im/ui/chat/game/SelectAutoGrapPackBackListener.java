/*
 * Click handler that closes the auto-grab member picker by finishing its activity, without going
 * through the ensure step.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class SelectAutoGrapPackBackListener implements View.OnClickListener {
  final SelectAutoGrapPackActivity activity;

  SelectAutoGrapPackBackListener(SelectAutoGrapPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
