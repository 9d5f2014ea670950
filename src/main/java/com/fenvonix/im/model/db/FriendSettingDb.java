/*
 * Keeps one login account's settings for one conversation as a LitePal row, looked up by loginJid
 * together with jid. The flags are strings rather than booleans, so a flag that was never written
 * reads back as null, and readers compare against "1" instead of testing a boolean.
 */
package com.fenvonix.im.model.db;

import org.litepal.crud.DataSupport;

/**
 * Settings of one conversation (friend or group jid): "1" switches a flag on. autoClearTime is the
 * age in milliseconds after which its messages are cleared, -1 for never.
 */
public class FriendSettingDb extends DataSupport {

    private int id;
    private String loginJid;
    private String jid;
    private String disturb;
    private String topChat;
    private String privateChat;
    private String saveToContacts;
    private String displayMemberNickname;
    /**
     * A text form of the clearing setting, stored beside autoClearTime; the two are set
     * separately, and nothing here keeps them in step.
     */
    private String autoClearText;
    /**
     * This is a primitive long, so a row saved without a value holds 0, not the -1 that means
     * never. Code that means never must write -1 explicitly.
     */
    private long autoClearTime;

    public int getId() {
        return id;
    }

    public String getLoginJid() {
        return loginJid;
    }

    public void setLoginJid(String loginJid) {
        this.loginJid = loginJid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getDisturb() {
        return disturb;
    }

    public void setDisturb(String disturb) {
        this.disturb = disturb;
    }

    public String getTopChat() {
        return topChat;
    }

    public void setTopChat(String topChat) {
        this.topChat = topChat;
    }

    public String getPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(String privateChat) {
        this.privateChat = privateChat;
    }

    public String getSaveToContacts() {
        return saveToContacts;
    }

    public void setSaveToContacts(String saveToContacts) {
        this.saveToContacts = saveToContacts;
    }

    public String getDisplayMemberNickname() {
        return displayMemberNickname;
    }

    public void setDisplayMemberNickname(String displayMemberNickname) {
        this.displayMemberNickname = displayMemberNickname;
    }

    public String getAutoClearText() {
        return autoClearText;
    }

    public void setAutoClearText(String autoClearText) {
        this.autoClearText = autoClearText;
    }

    public long getAutoClearTime() {
        return autoClearTime;
    }

    public void setAutoClearTime(long autoClearTime) {
        this.autoClearTime = autoClearTime;
    }
}
