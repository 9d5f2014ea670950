/*
 * Runs the file-record long-press menu. Only item 0 acts: it deletes the record and position
 * captured by the parent long-click listener.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.DialogInterface;

class ChatFileDialogClickListener implements DialogInterface.OnClickListener {
  final ChatFileLongClickListener parent;

  ChatFileDialogClickListener(ChatFileLongClickListener parent) {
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
