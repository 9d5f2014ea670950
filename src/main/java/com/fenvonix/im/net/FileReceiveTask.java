/*
 * Waits for an incoming file transfer to finish and, on success, stores it as a received chat
 * message. run polls every 500 ms until the transfer is done, then logs an error, refusal or
 * cancellation. Otherwise it builds a ChatRecordDb for the sender's bare JID with the save path,
 * saves it, posts it on EventBus and has the listener's service update the chat list and show a
 * notification.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

class FileReceiveTask implements Runnable {
    final IncomingFileListener manager;
    final IncomingFileTransfer transfer;
    final FileTransferRequest request;
    final String savePath;

    FileReceiveTask(IncomingFileListener manager, IncomingFileTransfer transfer, FileTransferRequest request, String savePath) {
        this.manager = manager;
        this.transfer = transfer;
        this.request = request;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        // Blocks the thread running this task until done; an interrupt is only printed and polling
        // goes on.
        while (!transfer.isDone()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (transfer.getStatus().equals(FileTransfer.Status.error)) {
            Logger.logError("接收文件: error " + transfer.getError() + "  "
                    + transfer.getFileSize() + "  " + transfer.getException());
        } else if (transfer.getStatus().equals(FileTransfer.Status.refused)) {
            Logger.logError("接收文件: refused");
        } else if (transfer.getStatus().equals(FileTransfer.Status.cancelled)) {
            Logger.logError("接收文件: cancelled");
        } else {
            Logger.logError("接收文件成功");
            // Splitting at "/" drops the resource, so "u1@host/phone" becomes "u1@host"; the chat
            // record is ensured before the message is saved.
            SmackImpl.getInstance().ensureChatRecord(PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"), request.getRequestor().split("/")[0]);
            final ChatRecordDb chatRecordDb = new ChatRecordDb();
            chatRecordDb.setLoginJid(PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"));
            chatRecordDb.setToJid(request.getRequestor().split("/")[0]);
            chatRecordDb.setToFullJid(request.getRequestor());
            chatRecordDb.setType(1);
            chatRecordDb.setTime(System.currentTimeMillis());
            chatRecordDb.setDescription(request.getDescription());
            // Image types set "[图片]" and chat type 3, audio types "[语音]" and 4; other MIME types
            // leave the message and chat type unset here.
            if (request.getMimeType().contains("image")) {
                chatRecordDb.setMsg("[图片]");
                chatRecordDb.setChatType(3);
            } else if (request.getMimeType().contains("audio")) {
                chatRecordDb.setMsg("[语音]");
                chatRecordDb.setChatType(4);
            }
            chatRecordDb.setFilePath(savePath);
            chatRecordDb.save();
            EventBus.getDefault().post(chatRecordDb);
            manager.service.updateChatItem(CommonUtils.getContext(), chatRecordDb, chatRecordDb.getToJid(), "chat");
            manager.service.showChatNotification(CommonUtils.getContext(), chatRecordDb.getLoginJid(), chatRecordDb.getToJid(), chatRecordDb.getMsg(), "chat", false);
        }
    }
}
