/*
 * Closes the red-pack detail activity by calling its finish method whenever the attached view is
 * clicked.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class RedPackDetailFinishListener implements View.OnClickListener {
  final RedPackDetailActivity activity;

  RedPackDetailFinishListener(RedPackDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
