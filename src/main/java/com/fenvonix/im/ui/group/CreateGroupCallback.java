/*
 * Handles the result string of a group-creation request: it dismisses the activity's progress
 * dialog, then either shows an error toast or invites the selected members, opens the new group
 * chat and closes the activity.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.ui.chat.ChatActivity;
import rx.functions.Action1;

class CreateGroupCallback implements Action1 {
  final CreateOrInviteGroupActivity activity;
  final String name;

  CreateGroupCallback(CreateOrInviteGroupActivity activity, String name) {
    this.activity = activity;
    this.name = name;
  }

  @Override
  public void call(Object value) {
    handleCreateResult((String) value);
  }
  public void handleCreateResult(String result) {
    activity.mProgressDialog.dismiss();

    // A non-empty result containing "Exception" counts as failure; any other result, an empty one
    // included, is used as the new group id for the invite and the chat.
    if (!TextUtils.isEmpty(result) && result.contains("Exception")) {
      activity.showToastLong("创建失败: " + result);
    } else {
      // add group member
      activity.inviteToGroup(result);

      // jump to chat
      ChatActivity.start2(activity, result, name, "groupchat");
      activity.finish();
    }
  }
}
