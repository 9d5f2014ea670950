/*
 * Reacts to actions in the group members grid. Adding opens the invite screen with the current
 * members who are also friends of the login user. Tapping a member opens a friend or group-member
 * detail page, and deleting opens member removal with a list filtered by the caller's affiliation
 * code.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.ui.group.adapter.GroupMembersAdapter;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

class GroupMemberActionListener implements GroupMembersAdapter.GroupMembersListener {
    final GroupChatInfoActivity activity;

    GroupMemberActionListener(GroupChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        // Only members saved as friends of this login are collected, and each is cut to the part
        // before "@", so "alice@host" becomes "alice".
        ArrayList<String> friendJids = new ArrayList<>();
        String loginJid = activity.getLoginJid();
        for (GroupMembersBean one : activity.members) {
            if (!TextUtils.isEmpty(one.getJid()) && DataSupport.where("loginJid = ? and jid = ?", loginJid, one.getJid()).count
                    (FriendDb.class) > 0) {
                friendJids.add(one.getJid().split("@")[0]);
            }
        }
        // verify stays true only for a group with a non-empty type other than CODE_ZERO and an
        // affiliation other than "10" or "20".
        boolean verify = true;
        String mGroupType = activity.groupChat.getGroupType();
        if (TextUtils.isEmpty(mGroupType) || AppConstants.CODE_ZERO.equals(mGroupType)) {
            verify = false;
        } else if ("10".equals(activity.affiliation) || "20".equals(activity.affiliation)) {
            verify = false;
        }
        CreateOrInviteGroupActivity.startForGroup(activity, activity.groupId, activity.groupName, friendJids, activity.myNickName, verify);
    }

    @Override
    public void onMemberClick(String friendJid) {
        // The friend table decides the page: a friend opens FriendDetailActivity, anyone else
        // opens the group member detail.
        if (DataSupport.where("loginJid = ? and jid = ?", activity.getLoginJid(), friendJid).count(FriendDb.class) > 0) {
            FriendDetailActivity.start(activity, friendJid);
        } else {
            GroupMemberDetailActivity.launch(activity, activity.groupId, friendJid);
        }
    }

    @Override
    public void onDeleteClick() {
        // 去选择被删除的群成员
        ArrayList<GroupMemberManageBean> beans;
        // Affiliation "10" may pick any member whose role is not "10" and whose pardon is not "1".
        if ("10".equals(activity.affiliation)) {
            beans = new ArrayList<>();
            for (GroupMemberManageBean one : activity.memberManageBeans) {
                if (!"10".equals(one.getRole()) && !"1".equals(one.getPardon())) {
                    beans.add(one);
                }
            }
        } else if ("20".equals(activity.affiliation)) {
            beans = new ArrayList<>();
            for (GroupMemberManageBean one : activity.memberManageBeans) {
                // Affiliation "20" also leaves out role "20" members, so fewer members can be
                // picked than with "10".
                if (!"10".equals(one.getRole()) && !"20".equals(one.getRole()) && !"1".equals(one.getPardon())) {
                    beans.add(one);
                }
            }
        } else {
            // Any other affiliation, including null, only shows a toast naming it and does not
            // open the delete screen.
            activity.showToast("无权限：" + activity.affiliation);
            return;
        }
        DeleteMemberActivity.start(activity, activity.groupId, activity.groupName, beans);
    }
}
