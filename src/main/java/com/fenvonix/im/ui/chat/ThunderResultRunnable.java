/*
 * Runnable that passes its record to ChatActivity.onMessageReceive first and then sends url as a
 * group message of type "thunder_many_result" carrying the record's msgId, using the activity's
 * jid and nickName.
 */
package com.fenvonix.im.ui.chat;

import com.fenvonix.im.model.db.ChatRecordDb;

class ThunderResultRunnable implements Runnable
{

    ThunderResultRunnable(ChatActivity chatactivity, ChatRecordDb chatrecorddb, String s)
    {
        activity = chatactivity;
        record = chatrecorddb;
        url = s;
    }

    @Override
    public void run()
    {
        activity.onMessageReceive(record);
        activity.xxService.getSmackable().sendGroupMessage(activity.jid, url, activity.nickName, "thunder_many_result", record.getMsgId());
    }

    final ChatActivity activity;
    final ChatRecordDb record;
    final String url;
}
