/*
 * Click handler that opens the content viewer for one chat record, passing the record's message
 * text as a single-item list with the activity's context.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;

import java.util.ArrayList;

class ShowContentClickListener implements View.OnClickListener {
    final SendMsgFriendActivity activity;
    final ChatRecordDb record;

    ShowContentClickListener(SendMsgFriendActivity activity, ChatRecordDb record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add(record.getMsg());
        SendFriendShowContentActivity.start(activity.mContext, list);
    }
}
