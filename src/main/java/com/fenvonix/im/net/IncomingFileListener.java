/*
 * Handles incoming Smack file-transfer requests. It logs the request, picks a target directory
 * from the MIME type (image or audio, with other types rejected), creates that directory if needed
 * and receives the file there under its bare name. After recieveFile is called, a FileReceiveTask
 * thread starts with the transfer, the request and the full path.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

class IncomingFileListener implements FileTransferListener {
    IncomingFileListener(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void fileTransferRequest(FileTransferRequest fileTransferRequest) {
        Logger.logDebug("收到文件  FileName: " + fileTransferRequest.getFileName() + "  Description:  " + fileTransferRequest.getDescription() + "  MimeType:  " + fileTransferRequest.getMimeType() + "  Requestor:  " + fileTransferRequest.getRequestor() + "  StreamID:   " + fileTransferRequest.getStreamID());
        IncomingFileTransfer accept = fileTransferRequest.accept();
        String str = "";
        // contains is a substring test, so "image/png" and "audio/amr" both match; a null MIME
        // type throws NullPointerException here.
        if (fileTransferRequest.getMimeType().contains("image")) {
            str = AppConstants.IMAGE_DIR;
        } else if (fileTransferRequest.getMimeType().contains("audio")) {
            str = AppConstants.VOICE_DIR;
        } else {
            Logger.logError("文件类型错误："+ fileTransferRequest.getMimeType());
            try {
                fileTransferRequest.reject();
            } catch (Exception e) {
                Logger.logError("出错："+e);
            }
            return;
        }
        File file = new File(str);
        if(!file.exists()){
            file.mkdirs();
        }
        String fileName = fileTransferRequest.getFileName();
        if (fileName != null) {
            // 只保留文件名，防止对方通过路径写到目录之外
            fileName = new File(fileName).getName();
        }
        // The path is plain concatenation: IMAGE_DIR "/d/img/" with a sent name of "../x.png", cut
        // to "x.png", gives "/d/img/x.png". A null name becomes the text "null".
        String str2 = str + fileName;
        File file2 = new File(str2);
        try {
            // In Smack, recieveFile starts the download in the background and returns; failures to
            // start are only logged.
            accept.recieveFile(file2);
            Logger.logDebug("接收文件。。。。。");
        } catch (SmackException | IOException e) {
            e.printStackTrace();
            Logger.logError("出错："+e);
        }
        // This runs even when recieveFile threw above, and this method does not wait for the task
        // to finish.
        new Thread(new FileReceiveTask(this, accept, fileTransferRequest, str2)).start();
    }

    final SmackImpl service;
}
