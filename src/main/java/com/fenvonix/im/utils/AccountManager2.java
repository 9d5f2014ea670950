/*
 * Reads and writes the logged-in account's profile, credentials and per-account settings through
 * PreferenceUtils, and looks up friends and chat records with LitePal's DataSupport. Instances
 * hold only a context, so any number can exist and all see the same stored values. Profile keys
 * are global, while the clear and network-lost keys are prefixed with getAccount() and follow
 * whichever account is stored at call time. AccountManager drives the network-lost time through
 * the package-private getter and clear method.
 */
package com.fenvonix.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 当前登录账号保存在本地的信息（都在 PreferenceUtils 里）
 */
public class AccountManager2 {
    /** 接口签名用的密钥（服务器持有同一个） */
    public static final String SIGN_KEY = "fenvonix-sign-key";

    // 用户资料（ModelImpl 与登录后的回调写入）
    private static final String KEY_ACCOUNT = "login_account";
    /**
     * Same key text that CommonUtils.isNotLoggedIn reads directly, so both must change together.
     */
    private static final String KEY_JID = "login_jid";
    private static final String KEY_NICK_NAME = "login_nick_name";
    private static final String KEY_AVATAR_PATH = "login_avatar_path";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_PASSWORD = "login_password";
    private static final String KEY_PHONE = "login_user_phone";
    private static final String KEY_REAL_NAME = "login_user_real_name";
    private static final String KEY_GENDER = "login_user_gender";
    private static final String KEY_COUNTRY = "login_user_country";
    private static final String KEY_PROVINCE = "login_user_province";
    private static final String KEY_CITY = "login_user_city";
    // 按账号保存的设置（键以账号开头）
    private static final String KEY_AUTO_CLEAR_TIME = "auto_clear_time";
    private static final String KEY_AUTO_CLEAR_TEXT = "auto_clear_text";
    private static final String KEY_LAST_CLEAR_TIME = "last_clear_time";
    private static final String KEY_NETWORK_LOST_TIME = "network_lost_time";

    private final Context context;

    private AccountManager2(Context context) {
        this.context = context;
    }

    /**
     * 只持有 Context，数据每次从配置里读，所以每次给一个新的
     */
    public static AccountManager2 getInstance(Context context) {
        if (context == null) {
            return new AccountManager2(CommonUtils.getContext());
        }
        // The instance keeps the application context rather than an Activity; a null context falls
        // back to CommonUtils.getContext, and a null application context to the given one.
        Context app = context.getApplicationContext();
        return new AccountManager2(app == null ? context : app);
    }

    /**
     * Missing keys are read with an empty-string default passed to PreferenceUtils.
     */
    private String get(String key) {
        return PreferenceUtils.getString(context, key, "");
    }

    public String getAccount() {
        return get(KEY_ACCOUNT);
    }

    public String getLoginJid() {
        return get(KEY_JID);
    }

    public String getToken() {
        return get(KEY_TOKEN);
    }

    public String getAppKey() {
        return SIGN_KEY;
    }

    public String getNickName() {
        return get(KEY_NICK_NAME);
    }

    /**
     * 好友的昵称；不是好友时用 jid 的用户名
     */
    public String getNickName(String jid) {
        // Fallback order: friend's nickname, then its name, then the jid's user part; e.g. a
        // non-friend "alice@host/phone" gives "alice".
        FriendDb friend = findFriend(jid);
        if (friend != null) {
            if (!TextUtils.isEmpty(friend.getNickName())) {
                return friend.getNickName();
            }
            if (!TextUtils.isEmpty(friend.getName())) {
                return friend.getName();
            }
        }
        return CommonUtils.getJidName(jid);
    }

    public String getAvatarPath() {
        return get(KEY_AVATAR_PATH);
    }

    /**
     * 好友头像的路径（本地或网络）；不是好友时为 ""
     */
    public String getFriendAvatarPath(String jid) {
        FriendDb friend = findFriend(jid);
        // A missing friend and a null path both give an empty string, so callers get non-null
        // text.
        return friend == null || friend.getAvatarPath() == null ? "" : friend.getAvatarPath();
    }

    private FriendDb findFriend(String jid) {
        if (TextUtils.isEmpty(jid)) {
            return null;
        }
        // The resource after "/" is dropped and the match is scoped to the current login jid, so
        // "bob@host/pc" finds the same row as "bob@host"; only the first matching row is used.
        List<FriendDb> friends = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid.split("/")[0])
                .find(FriendDb.class);
        return friends == null || friends.isEmpty() ? null : friends.get(0);
    }

    /**
     * 头像保存的目录（以 / 结尾）
     */
    public String getAvatarDir() {
        return AppConstants.AVATAR_DIR;
    }

    public String getPassword() {
        String saved = get(KEY_PASSWORD);
        return TextUtils.isEmpty(saved) ? "" : DesUtils.decrypt(saved);
    }

    /**
     * 登录密码（3DES 加密后保存）
     */
    public void savePassword(String password) {
        // Null or empty passwords are saved as an empty string, which getPassword then returns
        // without decrypting.
        PreferenceUtils.putString(context, KEY_PASSWORD, TextUtils.isEmpty(password) ? "" : DesUtils.encrypt(password));
    }

    public String getPhone() {
        return get(KEY_PHONE);
    }

    public void setPhone(String phone) {
        PreferenceUtils.putString(context, KEY_PHONE, phone);
    }

    public String getRealName() {
        return get(KEY_REAL_NAME);
    }

    public void setRealName(String realName) {
        PreferenceUtils.putString(context, KEY_REAL_NAME, realName);
    }

    public String getGender() {
        return get(KEY_GENDER);
    }

    public void setGender(String gender) {
        PreferenceUtils.putString(context, KEY_GENDER, gender);
    }

    /**
     * "国家 省份 城市"
     */
    public String getArea() {
        // Empty parts leave extra spaces inside, e.g. country "China", no province and city
        // "Shenzhen" give "China  Shenzhen" with two spaces.
        return (get(KEY_COUNTRY) + " " + get(KEY_PROVINCE) + " " + get(KEY_CITY)).trim();
    }

    public void setArea(String area) {
        // Splits on single spaces into at most three parts: "China  Shenzhen" gives China, an
        // empty province and Shenzhen; "A B C D" keeps "C D" as the city; null stores three empty
        // parts.
        String[] parts = (area == null ? "" : area.trim()).split(" ", 3);
        PreferenceUtils.putString(context, KEY_COUNTRY, parts[0]);
        PreferenceUtils.putString(context, KEY_PROVINCE, parts.length > 1 ? parts[1] : "");
        PreferenceUtils.putString(context, KEY_CITY, parts.length > 2 ? parts[2] : "");
    }

    /**
     * 聊天消息自动清除的时间（毫秒），-1 为不清除
     */
    public long getAutoClearTime() {
        // A missing value reads as -1, meaning no automatic clearing, separately for each account.
        return PreferenceUtils.getLong(context, getAccount() + KEY_AUTO_CLEAR_TIME, -1L);
    }

    public void setAutoClearTime(long time) {
        PreferenceUtils.putLong(context, getAccount() + KEY_AUTO_CLEAR_TIME, time);
    }

    public String getAutoClearText() {
        // The default text is the string resource privacy_setting_auto_clear_msg_not, read in the
        // current locale.
        return PreferenceUtils.getString(context, getAccount() + KEY_AUTO_CLEAR_TEXT,
                context.getString(R.string.privacy_setting_auto_clear_msg_not));
    }

    public void setAutoClearText(String text) {
        PreferenceUtils.putString(context, getAccount() + KEY_AUTO_CLEAR_TEXT, text);
    }

    public void setLastClearTime(long time) {
        PreferenceUtils.putLong(context, getAccount() + KEY_LAST_CLEAR_TIME, time);
    }

    /**
     * 记下断网的时间（已记下的不覆盖），重新进群时取断网期间的历史消息
     */
    public void onNetworkLost() {
        // Only the first loss is kept: while a time is stored, later losses do not move it, so the
        // refetch window reaches back to the earliest one.
        if (getNetworkLostTime() <= 0) {
            PreferenceUtils.putLong(context, getAccount() + KEY_NETWORK_LOST_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Package-private so AccountManager can compare and clear it; 0 means nothing is recorded.
     */
    long getNetworkLostTime() {
        return PreferenceUtils.getLong(context, getAccount() + KEY_NETWORK_LOST_TIME, 0L);
    }

    void clearNetworkLostTime() {
        PreferenceUtils.putLong(context, getAccount() + KEY_NETWORK_LOST_TIME, 0L);
    }

    /**
     * 从断网到现在的秒数，没有断网记录时为 0
     */
    public int getHistorySeconds() {
        long lost = getNetworkLostTime();
        if (lost <= 0) {
            return 0;
        }
        // Whole seconds by integer division, clamped at 0 if the clock is now earlier; e.g. lost
        // at 1,000,000 ms and now 1,090,700 ms gives 90.
        return (int) Math.max(0, (System.currentTimeMillis() - lost) / 1000);
    }

    /**
     * 本地最新一条聊天记录的时间，没有记录时为 0
     */
    public long getLastMsgTime() {
        List<ChatRecordDb> records = DataSupport.where("loginJid = ?", getLoginJid())
                .order("time desc").find(ChatRecordDb.class);
        return records == null || records.isEmpty() ? 0 : records.get(0).getTime();
    }

    /**
     * 清除保存的登录凭证（密码、token、断网记录），账号保留用于登录页回填
     */
    public void clear() {
        // Only the network-lost time of the current account is reset; other per-account settings
        // and profile fields stay.
        clearNetworkLostTime();
        PreferenceUtils.putString(context, KEY_PASSWORD, "");
        PreferenceUtils.putString(context, KEY_TOKEN, "");
    }
}
