/*
 * Click listener that closes PackReceiveRecordActivity by calling finish, whichever view was
 * clicked.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
  final PackReceiveRecordActivity activity;

  BackClickListener2(PackReceiveRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
