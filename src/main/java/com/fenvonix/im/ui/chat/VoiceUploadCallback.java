/*
 * Retrofit callback for a file upload tied to one ChatRecordDb. On HTTP 200 with body code "0" it
 * stores the returned URL and the local path on the record and saves it, and it also passes the
 * record to onMessageReceive when type is "img". It then sends the URL over XMPP to a contact or a
 * group, with a message type built from type plus extra. Transport failures log and toast; any
 * other status or code ends with nothing further.
 */
package com.fenvonix.im.ui.chat;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoiceUploadCallback implements Callback<ResposeBody>
{

    VoiceUploadCallback(ChatActivity chatactivity, String s, String s1, ChatRecordDb chatrecorddb, String localPath)
    {
        activity = chatactivity;
        type = s;
        extra = s1;
        record = chatrecorddb;
        this.localPath = localPath;
    }

    @Override
    public void onFailure(Call<ResposeBody> call, Throwable throwable)
    {
        Logger.logError((new StringBuilder()).append("上传语音失败：").append(throwable).toString());
        activity.showToast((new StringBuilder()).append("上传语音失败：").append(throwable).toString());
    }

    @Override
    public void onResponse(Call<ResposeBody> call, Response<ResposeBody> response)
    {
        ResposeBody resposebody = response.body();
        Logger.logDebug((new StringBuilder()).append("上传结果: ").append(resposebody).append("  ").append(response.message()).append("   ").append(response.code()).append("   ").append(response.errorBody()).toString());
        String s = type;
        // Only "voc" takes the suffix: type "voc" with extra "5" sends as "voc5", while an empty
        // extra leaves plain "voc".
        if ("voc".equals(type) && !TextUtils.isEmpty(extra))
            s = (new StringBuilder()).append(s).append(extra).toString();
        if (200 == response.code())
        {
            if ("0".equals(response.body().getCode()))
            {
                record.setFilePath(resposebody.getUrl());
                record.setAudioLocalPath(localPath);
                // The record is saved with the server URL before sending, so it stays in the
                // database even if the send throws.
                record.save();
                if ("img".equals(type))
                    activity.onMessageReceive(record);
                if ("chat".equals(activity.chatType))
                    activity.xxService.getSmackable().sendCustomMessage(activity.jid, resposebody.getUrl(), s, record.getMsgId());
                 else
                if ("groupchat".equals(activity.chatType))
                    activity.xxService.getSmackable().sendGroupMessage(activity.jid, resposebody.getUrl(), activity.nickName, s, record.getMsgId());
                 else
                    Logger.logError((new StringBuilder()).append("发送消息类型错误： ").append(activity.chatType).toString());
            }
            return;
        }
    }

    final ChatActivity activity;
    final String extra;
    final String localPath;
    final ChatRecordDb record;
    final String type;
}
