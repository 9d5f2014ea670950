/*
 * Handles the join-group response: an empty result counts as success, so the group is stored from
 * the activity's groupInfo via the presenter, the group chat opens under that gid and the
 * displayed group name, and the activity finishes; any other text appears in an error toast.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.ui.chat.ChatActivity;
import rx.functions.Action1;

class SwapAddGroupJoinCallback implements Action1 {
  final SwapAddGroupActivity activity;

  SwapAddGroupJoinCallback(SwapAddGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    handleJoinResult((String) value);
  }
  public void handleJoinResult(String result) {
    if (TextUtils.isEmpty(result)) {
      activity.presenter.addGroupFromJson(activity.groupInfo);

      // jump to chat
      ChatActivity.start2(activity,
          activity.groupInfo.getString("gid"),
          activity.mTvGroupName.getText().toString(), "groupchat");
      activity.finish();
    } else {
      activity.showToast("加入群聊出错：" + result);
    }
  }
}
