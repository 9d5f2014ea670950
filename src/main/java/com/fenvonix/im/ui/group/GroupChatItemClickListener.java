/*
 * Row click handler for the group list. It opens the chat for the row's group, using the adapter's
 * context and the jid, name and type stored in that row.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.utils.CommonUtils;

class GroupChatItemClickListener implements View.OnClickListener {
    final GroupChatListAdapter adapter;
    final GroupChatsDb chatsDb;

    GroupChatItemClickListener(GroupChatListAdapter adapter, GroupChatsDb chatsDb) {
        this.adapter = adapter;
        this.chatsDb = chatsDb;
    }

    @Override
    public void onClick(View view) {
        // When no user is logged in the click does nothing.
        if (!CommonUtils.isNotLoggedIn()) {
            ChatActivity.start2(adapter.context, chatsDb.getJid(), chatsDb.getName(), chatsDb.getType());
        }
    }
}
