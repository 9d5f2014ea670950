/*
 * Runnable that moves PackReceiveRecordActivity's scroll view to the end of its content through
 * fullScroll(View.FOCUS_DOWN).
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
  final PackReceiveRecordActivity activity;

  ScrollToBottomRunnable(PackReceiveRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.mScrollView.fullScroll(View.FOCUS_DOWN);
  }
}
