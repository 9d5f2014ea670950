/*
 * Runs the file-record long-press menu. Index 0 deletes the captured record at its captured
 * position, and all other indices do nothing.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.DialogInterface;

class ChatRecordFileDialogClickListener implements DialogInterface.OnClickListener {
  final ChatRecordFileLongClickListener parent;

  ChatRecordFileDialogClickListener(ChatRecordFileLongClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        parent.adapter.deleteRecord(parent.chatRecord, parent.position);
        break;
      default:
    }
  }
}
