/*
 * Handler holding PackReceiveRecordActivity's ScrollLoadTouchListener; its handleMessage defers to
 * the base Handler and takes no further action for any message code.
 */
package com.fenvonix.im.ui.chat.activity;

import android.os.Handler;
import android.os.Message;

class ReceiveRecordHandler extends Handler {
  final PackReceiveRecordActivity.ScrollLoadTouchListener holder;

  ReceiveRecordHandler(PackReceiveRecordActivity.ScrollLoadTouchListener holder) {
    this.holder = holder;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 0) {
    }
  }
}
