package com.fenvonix.im.model.db;

import android.text.TextUtils;

import com.fenvonix.im.utils.PinyinUtils;

import org.litepal.crud.DataSupport;

/**
 * A friend jid of the login loginJid. name is the remark the user gave, nickName the friend's own;
 * account is the jid's user part. isOther marks the fixed entries of the friend list (not stored).
 */
public class FriendDb extends DataSupport {

    public transient boolean isOther;

    private int id;
    private String loginJid;
    private String jid;
    private String account;
    private String name;
    private String nickName;
    private String avatarPath;
    private transient String pinyinFirstLetter;
    private transient int avatarResId;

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

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setPinyinFirstLetter(String pinyinFirstLetter) {
        this.pinyinFirstLetter = pinyinFirstLetter;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    public void setJid(String jid) {
        this.jid = jid;
        this.account = jid == null ? null : jid.split("@")[0];
    }

    public String getAccount() {
        return account != null || jid == null ? account : jid.split("@")[0];
    }

    /**
     * The name shown for the friend: the remark, else the friend's nickname, else the account.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return TextUtils.isEmpty(nickName) ? getAccount() : nickName;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    /**
     * The index letter of the list: the upper-case first pinyin letter of the name, "}" (shown as
     * "#", sorted last) for a name that starts with no letter.
     */
    public String getPinyinFirstLetter() {
        if (pinyinFirstLetter != null) {
            return pinyinFirstLetter;
        }
        String name = getName();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "}";
        }
        char c = Character.toUpperCase(PinyinUtils.toPinyin(name).charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "}";
    }

    /**
     * The sort key: the index letter, then the name in upper-case pinyin.
     */
    public String getPYFirstForSort() {
        String name = getName();
        return getPinyinFirstLetter() + (TextUtils.isEmpty(name) ? "" : PinyinUtils.toPinyin(name).toUpperCase());
    }
}
