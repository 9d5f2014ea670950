/*
 * Handles the result of uploading a chat image for one ChatRecordDb row. On code "0" it copies the
 * server's image metadata into the record, marks the upload done, updates the matching database
 * rows and refreshes the adapter. It then sends that metadata as a JSON "img" message over XMPP,
 * to a single contact or a group depending on chatType. Any other code is logged and shown as a
 * toast.
 */
package com.fenvonix.im.ui.chat;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

/**
 * Action1 is used raw, so call casts its argument; anything but an UploadImgForChatBean throws
 * ClassCastException.
 */
class ImageUploadCallback implements Action1
{

    ImageUploadCallback(ChatActivity chatactivity, ChatRecordDb chatrecorddb)
    {
        activity = chatactivity;
        record = chatrecorddb;
    }

    @Override
    public void call(Object obj)
    {
        handleUploadResult((UploadImgForChatBean)obj);
    }

    public void handleUploadResult(UploadImgForChatBean uploadimgforchatbean)
    {
        if ("0".equals(uploadimgforchatbean.getCode())) {
            UploadImgForChatBean.ImageBean image = uploadimgforchatbean.getImage();

            // filePath is set to the same value as bigImage, so both fields hold the server's big
            // image.
            record.setFilePath(image.getBigImage());
            record.setImg_id(uploadimgforchatbean.getImage().getId());
            record.setIsRaw(uploadimgforchatbean.getImage().getIsRaw());
            record.setBigImage(uploadimgforchatbean.getImage().getBigImage());
            record.setRawImage(uploadimgforchatbean.getImage().getRawImage());
            record.setThumbnails(uploadimgforchatbean.getImage().getThumbnails());
            record.setImg_createDate(uploadimgforchatbean.getImage().getCreateDate());
            record.setImg_height(uploadimgforchatbean.getImage().getHeight());
            record.setImg_width(uploadimgforchatbean.getImage().getWidth());
            record.setImg_rawSize(uploadimgforchatbean.getImage().getRawSize());
            // The row is marked done and written before the message is sent, so it stays marked
            // done even if the send below throws.
            record.setIs_upload_done("1");
            // updateAll matches rows by login jid, peer jid and time, with time passed as a
            // string; every row sharing those three values receives the new fields.
            record.updateAll("loginJid = ? and toJid = ? and time = ?", record.getLoginJid(), record.getToJid(), String.valueOf(record.getTime()));
            // Hands the activity's messages list back to the adapter so the chat list redraws.
            activity.chatAdapter.setRecords(activity.messages);
            // The JSON body carries the same nine image fields just written to the record.
            JSONObject json = new JSONObject();
            json.put("bigImage", uploadimgforchatbean.getImage().getBigImage());
            json.put("createDate", uploadimgforchatbean.getImage().getCreateDate());
            json.put("id", uploadimgforchatbean.getImage().getId());
            json.put("isRaw", uploadimgforchatbean.getImage().getIsRaw());
            json.put("rawImage", uploadimgforchatbean.getImage().getRawImage());
            json.put("thumbnails", uploadimgforchatbean.getImage().getThumbnails());
            json.put("height", uploadimgforchatbean.getImage().getHeight());
            json.put("width", uploadimgforchatbean.getImage().getWidth());
            json.put("rawSize", uploadimgforchatbean.getImage().getRawSize());

            if ("chat".equals(activity.chatType))
                activity.xxService.getSmackable().sendCustomMessage(activity.jid, json.toJSONString(), "img", record.getMsgId());
             else
            if ("groupchat".equals(activity.chatType))
                activity.xxService.getSmackable().sendGroupMessage(activity.jid, json.toJSONString(), activity.nickName, "img", record.getMsgId());
             else
            {
                // A chatType other than "chat" or "groupchat" is only logged, so the record is
                // stored as uploaded but no message goes out.
                Logger.logError((new StringBuilder()).append("发送消息类型错误： ").append(activity.chatType).toString());
            }
        } else {
            // The failure text includes the bean's toString in both the log and the toast.
            Logger.logError((new StringBuilder()).append("------>ChatActivity uploadImage 上传失败：").append(uploadimgforchatbean.toString()).toString());
            activity.showToast((new StringBuilder()).append("聊天发送图片上传失败：").append(uploadimgforchatbean.toString()).toString());
        }
    }

    final ChatActivity activity;
    final ChatRecordDb record;
}
