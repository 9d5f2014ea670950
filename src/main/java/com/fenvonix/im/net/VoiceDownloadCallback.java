/*
 * Retrofit callback for downloading a message's audio file and then storing its chat record. On
 * HTTP 200 it takes the last URL segment as the file name, checks that it is a plain name, and
 * streams the body into the voice directory. Any I/O failure, a non-200 status or a network
 * failure leaves the local path as "". saveRecord runs on every path, saving the record, posting
 * it on EventBus, updating the chat list item and showing a notification, so the message is stored
 * even when its audio is missing.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.Message;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoiceDownloadCallback implements Callback<ResponseBody> {

    final SmackImpl owner;
    final String url;
    final String type;
    final ChatRecordDb chatRecord;
    final Message message;

    VoiceDownloadCallback(SmackImpl owner, String url, String type, ChatRecordDb chatRecord, Message message) {
        this.owner = owner;
        this.url = url;
        this.type = type;
        this.chatRecord = chatRecord;
        this.message = message;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        InputStream is = null;
        OutputStream os = null;
        String localPath = "";
        // Any status other than 200 skips the download and leaves localPath "".
        if (response.code() == HttpURLConnection.HTTP_OK) {
            ResponseBody responseBody = response.body();
            String filename = "";
            try {
                // Takes the last path segment, e.g. ".../files/a1.amr" gives "a1.amr".
                String[] arr = url.split("/");
                filename = arr[arr.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the last 30 characters of the URL when the split step throws.
                filename = url.substring(url.length() - 30, url.length());
                Logger.logError("SmackImpl downLoadFile error: " + e);
            }
            Logger.logDebug("url: " + filename);
            try {
                //如果是语音文件
                if ("voc".equals(type)) {
                    // A name with a separator or equal to "." or ".." would resolve outside
                    // VOICE_DIR; new File(name).getName() differs from name when it has a
                    // separator, e.g. "../x" gives "x", so the download is rejected.
                    if (filename == null || filename.isEmpty() || ".".equals(filename) || "..".equals(filename)
                            || !new File(filename).getName().equals(filename)) {
                        throw new IOException("Invalid voice file name: " + filename);
                    }
                    // Joined by plain concatenation, e.g. VOICE_DIR + "a1.amr".
                    localPath = AppConstants.VOICE_DIR + filename;
                    File voicePathDir = new File(AppConstants.VOICE_DIR);
                    if (!voicePathDir.exists()) {
                        voicePathDir.mkdirs();
                    }
                }
                // For any type other than "voc" localPath stays "", so opening the
                // FileOutputStream fails with FileNotFoundException and the catch below leaves the
                // path empty.
                File file = new File(localPath);
                // Copies in 4096-byte chunks until read returns -1.
                byte[] data = new byte[1024 * 4];
                long total = 0;
                int count;
                responseBody.contentLength();
                is = responseBody.byteStream();
                os = new FileOutputStream(file);
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    total += count;
                }
                os.flush();
                Logger.logDebug("--------->语音下载完毕，本地保存路径：" + localPath);
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the path keeps the record from pointing at a file whose write failed.
                localPath = "";
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed close also clears the path, since the file may not be complete.
                        localPath = "";
                    }
                if (os != null)
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        localPath = "";
                    }
            }
        } else {
            Logger.logError("SmackImpl server contact failed " + response.code());
        }
        // Saved on success and failure alike; only the stored audio path differs.
        saveRecord(localPath);
    }

    /**
     * Stores the voice message with the local path of its file ("" when the download failed),
     * then updates the conversation and notifies.
     */
    private void saveRecord(String localPath) {
        chatRecord.setAudioLocalPath(localPath);

        //下载完毕后，保存聊天记录
        chatRecord.save();

        //通知聊天列表更新
        EventBus.getDefault().post(chatRecord);

        // Uses the message's chat type as a string together with the record's peer jid to find the
        // list item.
        this.owner.updateChatItem(CommonUtils.getContext(), chatRecord, chatRecord.getToJid(), message.getType().toString());

        //通知界面刷新
        this.owner.showChatNotification(CommonUtils.getContext(), chatRecord.getLoginJid(), chatRecord.getToJid(), chatRecord.getMsg(), message.getType().toString(), false);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.logError("error: " + t);
        // A network failure still stores the record, with an empty audio path.
        saveRecord("");
    }
}
