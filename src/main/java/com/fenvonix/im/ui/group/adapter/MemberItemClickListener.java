/*
 * Opens a detail screen for a tapped member row. If the local LitePal store has a FriendDb row for
 * this login account and the member's jid, the friend detail screen starts; otherwise the group
 * member detail screen for this group opens.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

import org.litepal.crud.DataSupport;

class MemberItemClickListener implements View.OnClickListener {
    final GroupMemberManageAdapter2 adapter;
    final GroupMemberDb member;

    MemberItemClickListener(GroupMemberManageAdapter2 adapter, GroupMemberDb member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            // The count query runs on the thread that delivers the click, which is the main
            // thread. Any number of matches above zero, duplicates included, is treated as a
            // friend.
            int count = DataSupport.where("loginJid = ? and jid = ?", adapter.loginJid, member.getJid()).count(FriendDb
                    .class);
            if (count > 0) {
                FriendDetailActivity.start(adapter.context, member.getJid());
            } else {
                GroupMemberDetailActivity.launch(adapter.context, adapter.groupJid, member.getJid());
            }
        }
    }
}
