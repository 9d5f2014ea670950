/*
 * Click listener that finishes SendRedEnvelopeActivity on any click of the view it is attached to.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final SendRedEnvelopeActivity activity;

  CloseClickListener(SendRedEnvelopeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
