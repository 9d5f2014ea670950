/*
 * Saves a downloaded file from a Retrofit response to local storage and records its path. With no
 * localPath it names the file after the last URL segment and places it under the image or voice
 * directory by fileType; otherwise it writes to localPath. On success it stores the path in the
 * database row with id messageId and in every matching record of the adapter's list. Any failure
 * leaves finalPath empty and changes nothing.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.TextUtils;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoiceDownloadCallback implements Callback<ResponseBody> {
    final ChatAdapter adapter;
    final String localPath;
    final String url;
    final String fileType;
    /**
     * Database id of the chat record that receives the saved path.
     */
    final int messageId;

    VoiceDownloadCallback(ChatAdapter adapter, String localPath,
                          String url, String fileType, int messageId) {
        this.adapter = adapter;
        this.localPath = localPath;
        this.url = url;
        this.fileType = fileType;
        this.messageId = messageId;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String finalPath = "";
        // Only status 200 is read; any other code is logged and nothing is saved.
        if (response.code() == 200) {
            ResponseBody resBody = response.body();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            String extra;
            if (TextUtils.isEmpty(localPath)) {
                // 以 URL 的最后一段作为本地文件名
                String[] array = url.split("/");
                try {
                    extra = array[array.length - 1];
                } catch (Exception exc) {
                    exc.printStackTrace();
                    extra = url.substring(url.length() - 30, url.length());
                    Logger.logError("SmackImpl downLoadFile error: " + exc);
                }
                Logger.logDebug("url: " + extra);

                // A fileType other than "img" or "voc" leaves finalPath empty, so opening the
                // output file below fails and no record is updated.
                if ("img".equals(fileType)) {
                    finalPath = AppConstants.IMAGE_DIR + extra;
                    File path = new File(AppConstants.IMAGE_DIR);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                } else if ("voc".equals(fileType)) {
                    finalPath = AppConstants.VOICE_DIR + extra;
                    File path = new File(AppConstants.VOICE_DIR);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                }
            } else {
                finalPath = localPath;
                // With a caller-given path only the voice directory is created, whatever the
                // fileType is.
                File path = new File(AppConstants.VOICE_DIR);
                if (!path.exists()) {
                    path.mkdirs();
                }
            }

            // The inner catch handles read and write errors, and the outer one catches errors from
            // closing the streams in finally. Both clear finalPath, so no record is given the path
            // of a partly written file.
            try {
                try {
                    File fileLocal = new File(finalPath);
                    byte[] buf = new byte[4096];
                    int len;
                    long contextLen;
                    long sum = 0;
                    contextLen = resBody.contentLength();
                    inputStream = resBody.byteStream();
                    outputStream = new FileOutputStream(fileLocal);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                        sum += len;

                    }
                    //刷新缓冲区
                    outputStream.flush();
                    Logger.logDebug("--------->语音下载完毕，本地保存路径：" + finalPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    finalPath = "";
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                finalPath = "";
            }
        } else {
            finalPath = "";
            Logger.logError("ChatAdapter downLoadFile server contact failed " + response.code());
        }

        // The update sets only the audio path on the row with id messageId; the loop keeps the
        // in-memory records in line with it.
        if (!TextUtils.isEmpty(finalPath)) {
            ChatRecordDb saveDb = new ChatRecordDb();
            saveDb.setAudioLocalPath(finalPath);
            saveDb.update(messageId);
            for (ChatRecordDb rec : adapter.records) {
                if (messageId == rec.getId()) {
                    rec.setAudioLocalPath(finalPath);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // 请求失败
        Logger.logError("error: " + t);
    }
}
