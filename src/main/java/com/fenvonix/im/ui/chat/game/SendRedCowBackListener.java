/*
 * Click handler that closes the cow red-packet send screen by finishing its activity.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class SendRedCowBackListener implements View.OnClickListener {
  final SendRedCowActivity activity;

  SendRedCowBackListener(SendRedCowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
