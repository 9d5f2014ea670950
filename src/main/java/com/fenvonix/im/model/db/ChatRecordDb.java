/*
 * Stores one chat message per row in the local database through LitePal's DataSupport base, keyed
 * by the login loginJid and the other side toJid. It also implements Serializable, so a whole
 * record can be written out with Java serialization. The int type says who sent the message and
 * the int chatType what kind of message it is. The many String fields beside them hold values only
 * some kinds use, such as the img_ fields or the red packet and transfer fields. Two derived
 * getters read existing fields: getAudioLength returns description and getTimeFromSendToNow works
 * from time.
 */
package com.fenvonix.im.model.db;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One chat message. type: 0 sent by this login, 1 received, 2 tip. chatType: 0 time, 2 text, 3 image,
 * 4 voice, 6 red packet, 7 @text, 8 transfer, 9 withdrawn, 10/11 long text, 12 forbid.
 */
public class ChatRecordDb extends DataSupport implements Serializable {

    /** type of a message this login sent. */
    public static final int MSG_LOGIN_SEND = 0;

    /**
     * LitePal assigns id as the primary key on save. With no setter, it stays 0 until the record
     * is saved or loaded.
     */
    private int id;
    private String loginJid;
    private String toJid;
    private String toFullJid;
    /**
     * type and chatType are ints that default to 0, so a record whose type was never set reads as
     * MSG_LOGIN_SEND, a message this login sent.
     */
    private int type;
    private int chatType;
    /**
     * Kept in milliseconds since the epoch, the same unit as System.currentTimeMillis, because
     * getTimeFromSendToNow subtracts one from the other.
     */
    private long time;
    private String msg;
    /**
     * msgId is a plain String with no uniqueness rule here, so a lookup by it must be ready for
     * duplicates or null.
     */
    private String msgId;
    private String atIsRead;
    private String atAccount;
    private String groupChatNickName;
    private String groupChatFromJid;
    private String filePath;
    /**
     * description doubles as the voice length read by getAudioLength, so writing description on a
     * voice record changes the length reported.
     */
    private String description;
    private String audioLocalPath;
    /**
     * All the image fields, heights, widths and sizes included, are Strings, so a width must be
     * parsed before any layout math: parsing "1080" gives 1080.
     */
    private String img_id;
    private String isRaw;
    private String bigImage;
    private String rawImage;
    private String thumbnails;
    private String img_createDate;
    private String img_height;
    private String img_width;
    private String img_rawSize;
    /**
     * The is-prefixed fields here are Strings, not booleans. Each reads null until set, and a
     * check must compare text rather than test a flag.
     */
    private String isLoadOrigin;
    private String isSend;
    private String img_local_path;
    private String is_upload_done;
    private String isRedGrap;
    private String isSendFail;
    /**
     * The red packet values are plain String fields with nothing tying redEnveId to chatType, so
     * code reading them must check chatType first.
     */
    private String redEnveId;
    private String redEnveMessage;
    private String remark;
    private String traMsg;
    /**
     * traNum and traMoney are Strings like the rest, so numeric use needs parsing first.
     */
    private String traNum;
    private String traMoney;
    private String isTraToOther;

    public int getId() {
        return id;
    }

    public String getLoginJid() {
        return loginJid;
    }

    public void setLoginJid(String loginJid) {
        this.loginJid = loginJid;
    }

    public String getToJid() {
        return toJid;
    }

    public void setToJid(String toJid) {
        this.toJid = toJid;
    }

    public String getToFullJid() {
        return toFullJid;
    }

    public void setToFullJid(String toFullJid) {
        this.toFullJid = toFullJid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAtIsRead() {
        return atIsRead;
    }

    public void setAtIsRead(String atIsRead) {
        this.atIsRead = atIsRead;
    }

    public String getAtAccount() {
        return atAccount;
    }

    public void setAtAccount(String atAccount) {
        this.atAccount = atAccount;
    }

    public String getGroupChatNickName() {
        return groupChatNickName;
    }

    public void setGroupChatNickName(String groupChatNickName) {
        this.groupChatNickName = groupChatNickName;
    }

    public String getGroupChatFromJid() {
        return groupChatFromJid;
    }

    public void setGroupChatFromJid(String groupChatFromJid) {
        this.groupChatFromJid = groupChatFromJid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getIsRaw() {
        return isRaw;
    }

    public void setIsRaw(String isRaw) {
        this.isRaw = isRaw;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getRawImage() {
        return rawImage;
    }

    public void setRawImage(String rawImage) {
        this.rawImage = rawImage;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getImg_createDate() {
        return img_createDate;
    }

    public void setImg_createDate(String img_createDate) {
        this.img_createDate = img_createDate;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getImg_rawSize() {
        return img_rawSize;
    }

    public void setImg_rawSize(String img_rawSize) {
        this.img_rawSize = img_rawSize;
    }

    public String getIsLoadOrigin() {
        return isLoadOrigin;
    }

    public void setIsLoadOrigin(String isLoadOrigin) {
        this.isLoadOrigin = isLoadOrigin;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getImg_local_path() {
        return img_local_path;
    }

    public void setImg_local_path(String img_local_path) {
        this.img_local_path = img_local_path;
    }

    public String getIs_upload_done() {
        return is_upload_done;
    }

    public void setIs_upload_done(String is_upload_done) {
        this.is_upload_done = is_upload_done;
    }

    public String getIsRedGrap() {
        return isRedGrap;
    }

    public void setIsRedGrap(String isRedGrap) {
        this.isRedGrap = isRedGrap;
    }

    public String getIsSendFail() {
        return isSendFail;
    }

    public void setIsSendFail(String isSendFail) {
        this.isSendFail = isSendFail;
    }

    public String getRedEnveId() {
        return redEnveId;
    }

    public void setRedEnveId(String redEnveId) {
        this.redEnveId = redEnveId;
    }

    public String getRedEnveMessage() {
        return redEnveMessage;
    }

    public void setRedEnveMessage(String redEnveMessage) {
        this.redEnveMessage = redEnveMessage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTraMsg() {
        return traMsg;
    }

    public void setTraMsg(String traMsg) {
        this.traMsg = traMsg;
    }

    public String getTraNum() {
        return traNum;
    }

    public void setTraNum(String traNum) {
        this.traNum = traNum;
    }

    public String getTraMoney() {
        return traMoney;
    }

    public void setTraMoney(String traMoney) {
        this.traMoney = traMoney;
    }

    public String getIsTraToOther() {
        return isTraToOther;
    }

    public void setIsTraToOther(String isTraToOther) {
        this.isTraToOther = isTraToOther;
    }

    /**
     * An instance getter for the static constant: it always returns 0 whatever the record holds,
     * and it does not read type.
     */
    public int getMSG_LOGIN_SEND() {
        return MSG_LOGIN_SEND;
    }

    /**
     * A voice message's length in seconds, which it carries in its description.
     */
    public String getAudioLength() {
        // Returns description as it is, with no parsing or check, so a record whose description
        // was never set gives null.
        return description;
    }

    /**
     * Whole minutes since the message was sent.
     */
    public long getTimeFromSendToNow() {
        // Integer division truncates toward zero, so 150000 ms elapsed gives 150000 / 60000 = 2,
        // and anything under 60000 ms gives 0. With time left at 0, the result is the minutes
        // since the epoch, and a time in the future gives zero or a negative number.
        return (System.currentTimeMillis() - time) / 60000;
    }
}
