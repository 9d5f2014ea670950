/*
 * Reacts to a tap on a message sender in the chat list. In select mode it toggles the message's
 * selection; otherwise it opens a friend detail screen when the jid is in the login user's friend
 * table, and a group member detail screen when it is not.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.utils.ToastUtils;

import org.litepal.crud.DataSupport;

class ContactClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;
    final AppCompatCheckBox checkBox;
    final String jid;

    ContactClickListener(ChatAdapter adapter, ChatRecordDb record,
                         int position, AppCompatCheckBox checkBox, String jid) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.checkBox = checkBox;
        this.jid = jid;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            adapter.toggleSelect(record, position, checkBox);
        } else if (!"1".equals(adapter.groupNotice)
                && (!"groupchat".equals(adapter.conversationType)
                || AppConstants.CODE_ZERO.equals(adapter.groupTitle)
                || "10".equals(adapter.groupDescription) || "20".equals(adapter.groupDescription))) {
            if (TextUtils.isEmpty(jid)) {
                ToastUtils.show(adapter.context, "成员id为空");
            } else {
                // A count above zero of FriendDb rows for this login and jid means a friend; zero
                // falls back to the member page for the current conversation.
                int count = DataSupport
                        .where("loginJid = ? and jid = ?",
                                adapter.loginJid, jid)
                        .count(FriendDb.class);
                if (count > 0) {
                    FriendDetailActivity.start(adapter.context, jid);
                } else {
                    GroupMemberDetailActivity.launch(adapter.context,
                            adapter.conversationJid, jid);
                }
            }
        }
    }
}
