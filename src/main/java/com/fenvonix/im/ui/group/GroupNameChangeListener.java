/*
 * Dialog confirm handler for renaming a group. Blank input reopens the rename dialog and shows a
 * toast. Any other name updates the room config through the service, the activity's field and
 * label and the presenter, then sends a command message to the group before the success toast.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;

class GroupNameChangeListener implements DialogInterface.OnClickListener {
    final GroupChatInfoActivity activity;
    final EditText input;

    GroupNameChangeListener(GroupChatInfoActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = input.getText().toString().trim();
        // onClickChangeName runs first, so the rename dialog reopens for another try.
        if (TextUtils.isEmpty(newName)) {
            activity.onClickChangeName();
            activity.showToast(R.string.group_detail_name_not_empty);
        } else {
            // The new name goes into the room's "muc#roomconfig_roomname" config field.
            MainActivity.xxService.getSmackable().setRoomConfig(activity.groupId, "muc#roomconfig_roomname", newName);
            // groupName is set here because the presenter call and the JSON payload below both
            // read it.
            activity.groupName = newName;
            activity.mTvGroupName.setText(activity.groupName);
            activity.presenter.changeGroupName(activity.groupId, activity.groupName);
            // The payload carries type "group_name", the new name as value, and the group id.
            JSONObject obj = new JSONObject();
            obj.put("type", "group_name");
            obj.put("value", activity.groupName);
            obj.put("id", activity.groupId);
            // Sent with type "cmd" under the user's group nickname, with a fresh message id from
            // CommonUtils.
            MainActivity.xxService.getSmackable().sendGroupMessage(activity.groupId, obj.toJSONString(), activity.myNickName,"cmd", CommonUtils.generateMsgId());
            activity.showToast(R.string.group_detail_name_change_success);
        }
    }
}
