/*
 * On long press, shows a dialog of the given items wired to ChatRecordFileDialogClickListener,
 * unless the adapter is in select mode.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;

class ChatRecordFileLongClickListener implements View.OnLongClickListener {
  final ChatAdapter adapter;
  final String[] items;
  final ChatRecordDb chatRecord;
  final int position;

  ChatRecordFileLongClickListener(ChatAdapter adapter, String[] items, ChatRecordDb chatRecord, int position) {
    this.adapter = adapter;
    this.items = items;
    this.chatRecord = chatRecord;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    // It returns true to consume the long press when the menu is shown. In select mode it returns
    // false so the long press is left unhandled.
    if (!adapter.selectMode) {
      new AlertDialog.Builder(adapter.context).setItems(items, new ChatRecordFileDialogClickListener(this)).create().show();
      return true;
    } else {
      return false;
    }
  }
}
