/*
 * On a long press outside select mode, posts an EventBus event with code 1411 carrying "@" plus
 * the record's group nickname and CommonUtils.getJidName of the sender's group jid.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

class MentionLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;

    MentionLongClickListener(ChatAdapter adapter, ChatRecordDb record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.selectMode) {
            // In select mode the press is not consumed, so nothing is posted.
            return false;
        }
        EventBus.getDefault().post(new EventCommon(1411,
                "@" + record.getGroupChatNickName(),
                CommonUtils.getJidName(record.getGroupChatFromJid())));
        return true;
    }
}
