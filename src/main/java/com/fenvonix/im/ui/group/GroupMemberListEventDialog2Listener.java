/*
 * On confirm, posts an EventCommon with code 178 on the default EventBus carrying the member's jid
 * and nickname, then finishes the member list activity. Unlike the code-160 listener, the jid is
 * sent whole, not reduced by CommonUtils.getJidName.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

class GroupMemberListEventDialog2Listener implements DialogInterface.OnClickListener {
  final GroupMemberListActivity activity;
  final String jid;
  final String nickName;

  GroupMemberListEventDialog2Listener(GroupMemberListActivity activity, String jid, String nickName) {
    this.activity = activity;
    this.jid = jid;
    this.nickName = nickName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    EventCommon event = new EventCommon(178,
        jid, nickName);
    EventBus.getDefault().post(event);
    activity.finish();
  }
}
