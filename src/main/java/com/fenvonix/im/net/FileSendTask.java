/*
 * Runnable that starts an outgoing Smack file transfer of the file at filePath. It then polls once
 * a second until isDone, printing status and progress to standard output, and logs whether the
 * transfer ended in error, refusal or as sent. run blocks its thread for the whole transfer, so it
 * belongs on a worker thread.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import java.io.File;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;

class FileSendTask implements Runnable {
    FileSendTask(SmackImpl smackImpl, OutgoingFileTransfer outgoingFileTransfer, String filePath, String remoteJid) {
        this.service = smackImpl;
        this.transfer = outgoingFileTransfer;
        this.filePath = filePath;
        this.remoteJid = remoteJid;
    }

    public void run() {
        try {
            this.transfer.sendFile(new File(this.filePath),remoteJid);
            while (!this.transfer.isDone()) {
                System.out.println(this.transfer.getStatus());
                System.out.println(this.transfer.getProgress());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (this.transfer.getStatus().equals(FileTransfer.Status.error)) {
                Logger.logError("发送文件: error " + this.transfer.getError() + "  " + this.transfer.getFileSize() + "  " + this.transfer.getException());
            } else if (this.transfer.getStatus().equals(FileTransfer.Status.refused)) {
                Logger.logError("发送文件: refused");
            } else {
                Logger.logError("发送文件: 发送成功");
            }
        } catch (SmackException e2) {
            e2.printStackTrace();
            Logger.logError("发送文件错误：" + e2);
        }
    }

    final String filePath;
    final String remoteJid;
    final SmackImpl service;
    final OutgoingFileTransfer transfer;
}
