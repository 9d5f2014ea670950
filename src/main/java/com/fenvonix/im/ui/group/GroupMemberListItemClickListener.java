/*
 * Decides what tapping a member in the group member list does, based on the activity's listType.
 * Four list types hand the member to an activity confirmation method. For any other type, at mode
 * posts a mention event and closes the list; otherwise the tap opens the friend detail screen when
 * the member is a stored friend of the logged-in user, or the group member detail screen when not.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.ui.group.adapter.GroupMemberNameAdapter;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

class GroupMemberListItemClickListener implements GroupMemberNameAdapter.GroupMemberNameClickListener {
  final GroupMemberListActivity activity;

  GroupMemberListItemClickListener(GroupMemberListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMemberClick(String jid, String nickName) {
    // Fast repeat taps and empty jids both end the tap silently, with no feedback.
    if (CommonUtils.isFastClick()) return;

    if (TextUtils.isEmpty(jid)) return;

    // listType is compared as exact strings, so an unknown or null type falls through to the final
    // else branch.
    if ("type_select_manager".equals(activity.listType)) {
      activity.confirmSetManager(jid, nickName);
    } else if ("type_group_transfer".equals(activity.listType)) {
      activity.deleteMember(jid, nickName);
    } else if ("type_group_thunder_set_out_death".equals(activity.listType)) {
      activity.confirmSetOutDeath(jid, nickName);
    } else if ("type_thunder_many_set_pay_for_member".equals(activity.listType)) {
      // 雷包多倍设置群成员
      activity.confirmSetPayForMember(jid, nickName);
    } else {
      if (activity.atMode) {
        // Event 141 carries the nickname first and the short jid name second, the reverse of the
        // order used by the code-160 event.
        EventCommon event = new EventCommon(141,
            nickName, CommonUtils.getJidName(jid));
        EventBus.getDefault().post(event);
        activity.finish();
      } else {
        // Counts FriendDb rows for this login jid and member jid; any count above zero means the
        // member is treated as a friend.
        int friend = DataSupport.where("loginJid = ? and jid = ?",
            activity.getLoginJid(), jid).count(FriendDb.class);
        if (friend > 0) {
          FriendDetailActivity.start(activity, jid);
        } else {
          GroupMemberDetailActivity.launch(activity, activity.groupId, jid);
        }
      }
    }
  }
}
