/*
 * Click handler that closes the Cai red-packet send screen by finishing its activity.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class SendRedCaiBackListener implements View.OnClickListener {
  final SendRedCaiActivity activity;

  SendRedCaiBackListener(SendRedCaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
