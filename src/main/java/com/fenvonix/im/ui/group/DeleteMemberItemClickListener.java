/*
 * Opens a member's profile when a row is tapped: a friend of the logged-in user gets the friend
 * detail page, and anyone else gets the group member detail page.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.ui.group.adapter.GroupMemberManageAdapter;
import com.fenvonix.im.utils.CommonUtils;

import org.litepal.crud.DataSupport;

class DeleteMemberItemClickListener implements GroupMemberManageAdapter.GroupMemberManageClickListener {

    private final DeleteMemberActivity activity;

    DeleteMemberItemClickListener(DeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberClick(String jid, String mNickname) {
        // Rapid repeat taps and rows without an id do nothing.
        if (!CommonUtils.isFastClick() && !TextUtils.isEmpty(jid)) {
            // Counts stored friend rows for this login and id; any count above zero means the
            // member is a friend.
            int count = DataSupport.where("loginJid = ? and jid = ?", activity.getLoginJid(), jid)
                    .count(FriendDb.class);
            if (count > 0) {
                FriendDetailActivity.start(activity, jid);
            } else {
                GroupMemberDetailActivity.launch(activity, activity.groupId, jid);
            }
        }
    }
}
