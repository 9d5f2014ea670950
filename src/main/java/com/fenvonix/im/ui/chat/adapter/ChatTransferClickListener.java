/*
 * Handles a tap on a transfer bubble. In select mode it toggles the row's selection. Otherwise it
 * opens TransferDetailActivity for the record's transfer number.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.main.activity.TransferDetailActivity;

class ChatTransferClickListener implements View.OnClickListener {
  final ChatAdapter adapter;
  final ChatRecordDb chatRecord;
  final int position;
  final AppCompatCheckBox checkBox;

  ChatTransferClickListener(ChatAdapter adapter, ChatRecordDb chatRecord, int position,
      AppCompatCheckBox checkBox) {
    this.adapter = adapter;
    this.chatRecord = chatRecord;
    this.position = position;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View view) {
    // Select mode takes priority, so a tap there never opens the detail screen.
    if (adapter.selectMode) {
      adapter.toggleSelect(this.chatRecord, this.position, this.checkBox);
    } else {
      TransferDetailActivity.start(this.adapter.context, this.chatRecord.getTraNum());
    }
  }
}
