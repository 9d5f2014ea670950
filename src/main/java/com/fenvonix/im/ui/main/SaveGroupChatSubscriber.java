/*
 * Handles a group join result for MainActivity. An empty or null string counts as success: it
 * stores a GroupChatsDb row for the jid under the current login and opens the group chat. Any
 * other string is shown in a long toast and logged as the error.
 */
package com.fenvonix.im.ui.main;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

class SaveGroupChatSubscriber implements Action1 {
    final MainActivity activity;
    final GroupDetailBean bean;
    final String jid;

    SaveGroupChatSubscriber(MainActivity mainActivity, String jid, GroupDetailBean groupDetailBean) {
        this.activity = mainActivity;
        this.jid = jid;
        this.bean = groupDetailBean;
    }

    public void call(Object o) {
        onSaveGroupResult((String) o);
    }

    public void onSaveGroupResult(String str) {
        if (TextUtils.isEmpty(str)) {
            // The row takes its name, icon path and group id from the bean's room. Its type is
            // "groupchat", the same type passed to ChatActivity below.
            GroupChatsDb groupChatsDb = new GroupChatsDb();
            groupChatsDb.setJid(this.jid);
            groupChatsDb.setLoginJid(this.activity.getLoginJid());
            groupChatsDb.setName(this.bean.getRoom().getNaturalName());
            groupChatsDb.setIconPath(this.bean.getRoom().getRoomPic());
            groupChatsDb.setGroupId(this.bean.getRoom().getRoomMark());
            groupChatsDb.setType("groupchat");
            groupChatsDb.save();
            Logger.logDebug("ChatActivity  加入群聊成功:  " + this.jid);
            // The chat is opened only after the row is saved, so a failing save stops the chat
            // from opening.
            ChatActivity.start2(this.activity.mContext, this.jid, this.bean.getRoom().getNaturalName(), "groupchat");
            return;
        }
        this.activity.showToastLong("ChatActivity  加入群聊出错: " + str);
        Logger.logDebug("ChatActivity  加入群聊出错:  " + str);
    }
}
