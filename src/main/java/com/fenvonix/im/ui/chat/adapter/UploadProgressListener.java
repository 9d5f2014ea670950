/*
 * Reports upload progress for one image message, keyed by its send time as a string. Each progress
 * call writes the percentage into the TextView registered under that key in the adapter's static
 * progressViews map. On finish it hides that view, drops the key and marks the matching sent image
 * record as uploaded, both in the adapter's list and in the database.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.Logger;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.body.ProgressInfo;

class UploadProgressListener implements ProgressListener {
    final ChatAdapter adapter;
    final String timeKey;

    UploadProgressListener(ChatAdapter adapter, String timeKey) {
        this.adapter = adapter;
        this.timeKey = timeKey;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        Logger.logDebug("------------->ChatAdapter 上传进度："
                + progressInfo.getPercent() + "   id: "
                + progressInfo.getId() + "isContainsKey: "
                + ChatAdapter.progressViews.containsKey(timeKey));
        // A missing or null view just skips the text update, so progress for a key with no
        // registered view is only logged.
        if (ChatAdapter.progressViews.containsKey(timeKey)) {
            TextView tv = ChatAdapter.progressViews.get(timeKey);
            if (tv != null) {
                Logger.logDebug("------------->ChatAdapter tv: " + tv.toString());
                tv.setText(progressInfo.getPercent() + "%");
            }
        }
        if (progressInfo.isFinish()) {
            TextView tv = ChatAdapter.progressViews.get(timeKey);
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }
            ChatAdapter.progressViews.remove(timeKey);
            // Only the first record with this time that is a type 0, chatType 3 image with isSend
            // "1" and still upload-pending is updated; the return stops the scan there.
            for (ChatRecordDb item : adapter.records) {
                if (timeKey.equals(String.valueOf(item.getTime()))) {
                    if (item.getType() == 0
                            && item.getChatType() == 3
                            && "1".equals(item.getIsSend())
                            && "0".equals(item.getIs_upload_done())) {
                        item.setIs_upload_done("1");
                        item.updateAll(
                                "loginJid = ? and toJid = ? and time = ?",
                                adapter.loginJid, adapter.conversationJid,
                                timeKey);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onError(long id, Exception e) {
        Logger.logDebug("---->ChatActivity 上传进度错误：" + e);
    }
}
