/*
 * Sends the requester a greeting after their friend request is accepted. It ensures a chat record
 * exists, saves the greeting as a local chat record and refreshes the chat list entry. It then
 * sends the same text over the connection.
 */
package com.fenvonix.im.ui.friend;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;

class AgreeMessageRunnable implements Runnable {
    final AddNewFriendClickListener listener;

    AgreeMessageRunnable(AddNewFriendClickListener agreeLsn) {
        listener = agreeLsn;
    }

    @Override
    public void run() {
        String loginJid = listener.adapter.activity.getLoginJid();
        String fromJid = listener.friend.getFromJid();
        String agreeContent = listener.adapter.activity.getString(R.string.friend_new_agree_send_msg);
        SmackImpl.getInstance().ensureChatRecord(loginJid, fromJid);
        ChatRecordDb record = new ChatRecordDb();
        record.setLoginJid(loginJid);
        record.setToJid(fromJid);
        record.setMsg(agreeContent);
        record.setType(0);
        record.setChatType(2);
        // The record gets the current time and a freshly generated message id before it is saved.
        record.setTime(System.currentTimeMillis());
        record.setMsgId(CommonUtils.generateMsgId());
        // Saving happens before updateChatItem, which receives the saved record, fromJid and the
        // "chat" type.
        record.save();
        SmackImpl.getInstance().updateChatItem(listener.adapter.activity, record, fromJid, "chat");
        // The message goes out under the saved record's id, so receipts and failures find the row.
        MainActivity.xxService.getSmackable().sendCustomMessage(fromJid, agreeContent, "txt", record.getMsgId());
    }
}
