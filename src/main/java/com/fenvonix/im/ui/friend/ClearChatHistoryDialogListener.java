/*
 * Clears the whole conversation with one friend once the user confirms. It deletes any local files
 * the messages point to, deletes the message rows and blanks the chat list entry's last-message
 * text. It then posts two events and shows a toast.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

class ClearChatHistoryDialogListener implements DialogInterface.OnClickListener {
    final FriendChatInfoActivity activity;

    ClearChatHistoryDialogListener(FriendChatInfoActivity friendChatInfoActivity) {
        activity = friendChatInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The records are queried before the bulk delete below, because the file paths can only be
        // read from rows that still exist.
        List<ChatRecordDb> records = DataSupport.where("loginJid = ? and toJid = ?", activity.getLoginJid(), activity.jid).find(ChatRecordDb.class);
        if (records != null && records.size() > 0) {
            for (ChatRecordDb record : records) {
                String filePath = record.getFilePath();
                // Records without a path are skipped. A failure on one file is logged and the loop
                // carries on with the rest.
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        File file = new File(filePath);
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        Logger.logError("\u5220\u9664\u6587\u4ef6\u51fa\u9519\uff1a" + e);
                    }
                }
            }
        }
        // Uses the same loginJid and toJid filter as the query, so only this friend's conversation
        // is removed.
        DataSupport.deleteAll(ChatRecordDb.class, "loginJid = ? and toJid = ?", activity.getLoginJid(), activity.jid);
        ChatItemDb chatItemDb = new ChatItemDb();
        // The chat list entry is kept and its last message is set to two spaces instead of being
        // deleted.
        chatItemDb.setLastMsg("  ");
        chatItemDb.updateAll("loginJid = ? and toJid = ?", activity.getLoginJid(), activity.jid);
        // Events 120 and 124 are posted only after all the database work above has finished.
        EventBus.getDefault().post(new EventCommon(120));
        EventBus.getDefault().post(new EventCommon(124));
        activity.showToast(R.string.group_detail_clear_chat_history_toast);
    }
}
