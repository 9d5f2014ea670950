/*
 * On long press of a file record, shows a dialog listing the given items, which are handled by
 * ChatFileDialogClickListener.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;

class ChatFileLongClickListener implements View.OnLongClickListener {
  final ChatAdapter adapter;
  final String[] items;
  final ChatRecordDb chatRecord;
  final int position;

  ChatFileLongClickListener(ChatAdapter adapter, String[] items, ChatRecordDb chatRecord,
      int position) {
    this.adapter = adapter;
    this.items = items;
    this.chatRecord = chatRecord;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    // In select mode the long press is not consumed, so it returns false and no menu appears.
    // Otherwise it returns true after showing the dialog.
    if (adapter.selectMode) {
      return false;
    } else {
      new AlertDialog.Builder(adapter.context).setItems(items,
              new ChatFileDialogClickListener(this)).create().show();
      return true;
    }
  }
}
