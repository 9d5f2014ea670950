/*
 * Click handler that opens the image viewer on a chat record's file path, passed as a one-item
 * list at position 0, using the activity's context.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.common.ImagesShowActivity;

import java.util.ArrayList;

class ShowImageClickListener implements View.OnClickListener {
    final SendMsgFriendActivity activity;
    final ChatRecordDb record;

    ShowImageClickListener(SendMsgFriendActivity activity, ChatRecordDb record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add(record.getFilePath());
        ImagesShowActivity.start(activity.mContext, list, 0);
    }
}
