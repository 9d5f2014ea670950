/*
 * Click handler for a chat row. It opens ChatActivity for the row's peer jid, using the display
 * name ChatTabAdapter chose and the item's chat type and customer flag.
 */
package com.fenvonix.im.ui.main.adapter;

import android.view.View;

import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.ui.chat.ChatActivity;

class ChatItemClickListener implements View.OnClickListener {
  final ChatTabAdapter adapter;
  final ChatItemDb chatItem;
  final String nickName;

  ChatItemClickListener(ChatTabAdapter adapter, ChatItemDb chatItem, String nickName) {
      this.adapter = adapter;
      this.chatItem = chatItem;
    this.nickName = nickName;
  }

  @Override
  public void onClick(View p0) {
    // 进入聊天
    ChatActivity.startWithCustomer(adapter.context, chatItem.getToJid(), nickName, chatItem.getType(), chatItem.getIsCustomer());
}
}
