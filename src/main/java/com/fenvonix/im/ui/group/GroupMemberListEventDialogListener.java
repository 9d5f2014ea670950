/*
 * On confirm, posts an EventCommon with code 160 on the default EventBus, carrying the member's
 * jid reduced by CommonUtils.getJidName plus the nickname, then finishes the member list activity.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

class GroupMemberListEventDialogListener implements DialogInterface.OnClickListener {
  final GroupMemberListActivity activity;
  final String jid;
  final String nickName;

  GroupMemberListEventDialogListener(GroupMemberListActivity activity, String jid, String nickName) {
    this.activity = activity;
    this.jid = jid;
    this.nickName = nickName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The event is posted before finish(), so subscribers registered on the default bus receive it
    // while this screen is still closing.
    EventCommon event = new EventCommon(160,
        CommonUtils.getJidName(jid), nickName);
    EventBus.getDefault().post(event);
    activity.finish();
  }
}
