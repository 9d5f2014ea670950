/*
 * Handles a tap on a red-pack chat bubble. In select mode it toggles the message's selection
 * checkbox. Otherwise it hands the red-pack id, sender avatar, sender name, message and sender jid
 * to the adapter's listener. The adapter's groupTitle decides which callback receives them.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.CommonUtils;

class ChatRedPackClickListener implements View.OnClickListener {
  final ChatAdapter adapter;
  final ChatRecordDb chatRecord;
  final int position;
  final AppCompatCheckBox checkBox;

  ChatRedPackClickListener(ChatAdapter adapter, ChatRecordDb chatRecordDb, int position,
      AppCompatCheckBox checkBox) {
    this.adapter = adapter;
    this.chatRecord = chatRecordDb;
    this.position = position;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View v) {
    // Select mode takes priority, so a tap there never opens the red pack.
    if (adapter.selectMode) {
      adapter.toggleSelect(this.chatRecord, this.position, this.checkBox);
    } else {
      // If no listener is set, a tap outside select mode does nothing.
      if (this.adapter.listener != null) {
        // A non-empty groupTitle other than CODE_ZERO routes to onReceiveFile (the game packet). Both
        // branches pass the same arguments, including the sender jid parsed from
        // getGroupChatFromJid.
        if (!TextUtils.isEmpty(this.adapter.groupTitle)
                && !AppConstants.CODE_ZERO.equals(this.adapter.groupTitle)) {
          // Avatar and name are resolved through the adapter from the row position and the record.
          // The jid goes through CommonUtils.getJidName before it is passed on.
          this.adapter.listener.onReceiveFile(this.chatRecord.getRedEnveId(),
                  this.adapter.getSenderAvatar(this.position, this.chatRecord),
                  this.adapter.getSenderName(this.position, this.chatRecord),
                  this.chatRecord.getRedEnveMessage(),
                  CommonUtils.getJidName(this.chatRecord.getGroupChatFromJid()));
        } else {
          this.adapter.listener.onForwardFile(this.chatRecord.getRedEnveId(),
                  this.adapter.getSenderAvatar(this.position, this.chatRecord),
                  this.adapter.getSenderName(this.position, this.chatRecord),
                  this.chatRecord.getRedEnveMessage(),
                  CommonUtils.getJidName(this.chatRecord.getGroupChatFromJid()));
        }
      }
    }
  }
}
