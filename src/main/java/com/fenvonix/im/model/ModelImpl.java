/*
 * Stores the logged-in user's groups, chat settings, customer list and profile. Group details from
 * the backend are upserted: the row is found by login jid and room jid, then updated or inserted.
 * saveAllGroups runs that upsert for a whole list on the io scheduler and reports "success" on the
 * main thread. The chat-history methods delete message files first, then the records, and then
 * touch the chat-list row. Profile, region ids and balances go to preferences rather than LitePal.
 * One shared instance, tied to the application context, is handed out by getInstance.
 */
package com.fenvonix.im.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.bean.AllGroupBean;
import com.fenvonix.im.model.bean.CustomerBean;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.MainBalanceBean;
import com.fenvonix.im.model.bean.MineUserInfoBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.CustomerDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * IModel on LitePal: group and chat rows are kept per login jid (preference "login_jid"); the
 * user's own profile goes to preferences, under the keys that AccountManager2 reads.
 */
public class ModelImpl implements IModel {

    /**
     * The id keys are written one at a time by saveUserCountry, saveUserProvince and saveUserCity,
     * while the name keys are written by saveUserInfo from the region, so setting one never
     * changes the other.
     */
    public static final String KEY_GENDER = "login_user_gender";
    public static final String KEY_REAL_NAME = "login_user_real_name";
    public static final String KEY_PHONE = "login_user_phone";
    public static final String KEY_COUNTRY = "login_user_country";
    public static final String KEY_PROVINCE = "login_user_province";
    public static final String KEY_CITY = "login_user_city";
    public static final String KEY_COUNTRY_ID = "login_user_country_id";
    public static final String KEY_PROVINCE_ID = "login_user_province_id";
    public static final String KEY_CITY_ID = "login_user_city_id";
    public static final String KEY_BALANCE = "login_user_balance";
    public static final String KEY_DB_BALANCE = "login_user_db_balance";

    /**
     * Replaced by getInstance whenever a caller passes a context whose application context differs
     * from the one this holds.
     */
    private static ModelImpl instance;

    private final Context context;

    public ModelImpl(Context context) {
        // Keeps the application context rather than the caller's, so the shared instance holds no
        // activity; a null context is allowed and is resolved later by context().
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized ModelImpl getInstance(Context context) {
        // A null context returns the existing instance unchanged, or creates one with no context
        // when there is none yet.
        if (instance == null || (context != null && instance.context != context.getApplicationContext())) {
            instance = new ModelImpl(context);
        }
        return instance;
    }

    private Context context() {
        // Falls back to LitePal's application context, which is this app's IMApplicationLike.
        return context != null ? context : LitePalApplication.getContext();
    }

    private String loginJid() {
        String jid = PreferenceUtils.getString(context(), "login_jid");
        // With no login stored, queries run with "" as the login jid and match only rows saved
        // that way, instead of binding null.
        return jid == null ? "" : jid;
    }

    private static String roomJid(String room) {
        return room.contains("@") ? room : room + AppConstants.MUC_DOMAIN_SUFFIX;
    }

    @Override
    public void saveGroupInfo(GroupDetailBean bean) {
        // Without a room name there is no jid to key the row on, so nothing is stored.
        if (bean == null || bean.getRoom() == null || TextUtils.isEmpty(bean.getRoom().getRoomName())) {
            return;
        }
        GroupDetailBean.RoomBean room = bean.getRoom();
        String loginJid = loginJid();
        String jid = roomJid(room.getRoomName());
        GroupChatsDb group = new GroupChatsDb();
        group.setName(room.getNaturalName());
        group.setIconPath(room.getRoomPic());
        group.setGroupId(room.getRoomMark());
        group.setRoomId(room.getRoomId());
        group.setAnnounment(room.getDescription());
        group.setPasswd(room.getPassword());
        group.setGroupType(room.getRoomType());
        group.setRedPackAmount(room.getRedPackAmount());
        group.setRedPackTotle(room.getRedPackTotle());
        group.setMultiple(room.getMultiple());
        group.setMyNickName(bean.getNickName());
        group.setType("groupchat");
        // If several rows match, only the first one is updated.
        List<GroupChatsDb> stored = DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).find(GroupChatsDb.class);
        if (stored.size() > 0) {
            // Only the values the details hold are written; the others keep what is stored.
            group.update(stored.get(0).getId());
        } else {
            // Login jid, jid and creation time are set only on insert, so an update never moves
            // the row to another key or resets its age.
            group.setLoginJid(loginJid);
            group.setJid(jid);
            group.setCreateTime(System.currentTimeMillis());
            group.save();
        }
    }

    @Override
    public void topChat(String chatRoom) {
        setTopChat(chatRoom, true);
    }

    @Override
    public void topChatCancel(String chatRoom) {
        setTopChat(chatRoom, false);
    }

    /**
     * The chat list puts the jids whose FriendSettingDb.topChat is "1" first and marks their
     * ChatItemDb rows as top.
     */
    private void setTopChat(String jid, boolean top) {
        String loginJid = loginJid();
        // Same upsert as for groups: update the first matching setting, or insert a new one keyed
        // by login jid and jid.
        List<FriendSettingDb> settings = DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).find(FriendSettingDb.class);
        if (settings.size() > 0) {
            FriendSettingDb setting = new FriendSettingDb();
            setting.setTopChat(top ? "1" : "0");
            setting.update(settings.get(0).getId());
        } else {
            FriendSettingDb setting = new FriendSettingDb();
            setting.setLoginJid(loginJid);
            setting.setJid(jid);
            setting.setTopChat(top ? "1" : "0");
            setting.save();
        }
        // A fresh object is used because LitePal's update writes only the fields set on it. Its
        // update skips fields left at their default value, so setting top to false would be
        // ignored; setToDefault forces the column back to false.
        ChatItemDb item = new ChatItemDb();
        if (top) {
            item.setTop(true);
        } else {
            item.setToDefault("top");
        }
        // Updates every chat-list row for the jid; when the jid has no row yet, nothing is created
        // here, and only the setting records the top flag.
        item.updateAll("loginJid = ? and toJid = ?", loginJid, jid);
    }

    @Override
    public void saveUserCountry(String countryId) {
        // Only the id is stored here; the country's name is written by saveUserInfo.
        PreferenceUtils.putString(context(), KEY_COUNTRY_ID, countryId);
    }

    @Override
    public void saveUserProvince(String provinceId) {
        PreferenceUtils.putString(context(), KEY_PROVINCE_ID, provinceId);
    }

    @Override
    public void saveUserCity(String cityId) {
        PreferenceUtils.putString(context(), KEY_CITY_ID, cityId);
    }

    @Override
    public void saveUserRealName(String s) {
        PreferenceUtils.putString(context(), KEY_REAL_NAME, s);
    }

    @Override
    public void saveUserPhone(String s) {
        PreferenceUtils.putString(context(), KEY_PHONE, s);
    }

    @Override
    public void saveUserGender(String gender) {
        PreferenceUtils.putString(context(), KEY_GENDER, gender);
    }

    @Override
    public void saveAllGroups(AllGroupBean data, Subscriber<String> subscriber) {
        // The upsert runs on the io scheduler, and the caller's subscriber receives its result or
        // error on the main thread.
        Observable.create(new SaveGroupsOnSubscribe(this, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Stores each group of the list, then emits "success".
     */
    static class SaveGroupsOnSubscribe implements Observable.OnSubscribe<String> {
        final ModelImpl model;
        final AllGroupBean data;

        SaveGroupsOnSubscribe(ModelImpl model, AllGroupBean data) {
            this.model = model;
            this.data = data;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            // An exception from one group stops the loop; the groups already stored stay stored,
            // and the subscriber gets onError instead of "success".
            try {
                if (data != null && data.getChatRooms() != null) {
                    for (GroupDetailBean group : data.getChatRooms()) {
                        model.saveGroupInfo(group);
                    }
                }
                // "success" is emitted even when the data or its room list is null and nothing was
                // stored.
                subscriber.onNext("success");
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    @Override
    public void swapAddGroup(JSONObject objects) {
        // A null object, or one without "gid", leaves the store untouched.
        String gid = objects == null ? null : objects.getString("gid");
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        String loginJid = loginJid();
        String jid = roomJid(gid);
        // An existing row is left exactly as it is, so a later name from "gname" does not
        // overwrite it.
        if (DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).count(GroupChatsDb.class) > 0) {
            return;
        }
        GroupChatsDb group = new GroupChatsDb();
        group.setLoginJid(loginJid);
        group.setJid(jid);
        // The group name arrives URL-encoded in "gname" and is decoded before saving.
        group.setName(CommonUtils.urlDecode(objects.getString("gname")));
        group.setType("groupchat");
        group.setCreateTime(System.currentTimeMillis());
        group.save();
    }

    @Override
    public void saveCustomerList(List<CustomerBean> allCustomers) {
        // A null list keeps the stored customers, while an empty list clears them all (delete,
        // then save nothing).
        if (allCustomers == null) {
            return;
        }
        List<CustomerDb> customers = new ArrayList<>();
        for (CustomerBean bean : allCustomers) {
            CustomerDb customer = new CustomerDb();
            customer.setJid(bean.getJid());
            customer.setNickname(bean.getNickname());
            customer.setImg(bean.getImg());
            customer.setType(bean.getType());
            customers.add(customer);
        }
        // The whole table is replaced, not only the rows of the current login jid.
        DataSupport.deleteAll(CustomerDb.class);
        DataSupport.saveAll(customers);
    }

    @Override
    public void changeMyNickname(String substring, String nickname) {
        String loginJid = loginJid();
        GroupChatsDb group = new GroupChatsDb();
        group.setMyNickName(nickname);
        // The member row changed below is the one whose jid is the login jid, in the group whose
        // jid is substring.
        group.updateAll("loginJid = ? and jid = ?", loginJid, substring);
        GroupMemberDb member = new GroupMemberDb();
        member.setNickName(nickname);
        member.updateAll("loginJid = ? and gid = ? and jid = ?", loginJid, substring, loginJid);
    }

    /**
     * @param substring  the group's jid
     * @param substring1 the picture's url
     */
    @Override
    public void changeGroupImg(String substring, String substring1) {
        String loginJid = loginJid();
        GroupChatsDb group = new GroupChatsDb();
        group.setIconPath(substring1);
        // The chat-list row gets the same picture, so the list and the group stay in step.
        group.updateAll("loginJid = ? and jid = ?", loginJid, substring);
        ChatItemDb item = new ChatItemDb();
        item.setAvatarPath(substring1);
        item.updateAll("loginJid = ? and toJid = ?", loginJid, substring);
    }

    /**
     * Deletes the messages with the jid (and their files) but keeps its row in the chat list, with
     * an empty last message.
     */
    @Override
    public void clearChatHistory(String substring) {
        String loginJid = loginJid();
        deleteRecords("loginJid = ? and toJid = ?", loginJid, substring);
        ChatItemDb item = new ChatItemDb();
        // The row stays in the chat list, with its last message set to two spaces.
        item.setLastMsg("  ");
        item.updateAll("loginJid = ? and toJid = ?", loginJid, substring);
        // Events 120 and 124 are posted only here; deleteChatHistory posts none.
        EventBus.getDefault().post(new EventCommon(120));
        EventBus.getDefault().post(new EventCommon(124));
    }

    /**
     * Deletes the messages with the jid (and their files) and its row in the chat list.
     */
    @Override
    public void deleteChatHistory(String substring) {
        String loginJid = loginJid();
        deleteRecords("loginJid = ? and toJid = ?", loginJid, substring);
        // Removes the chat-list row as well, and posts no event.
        DataSupport.deleteAll(ChatItemDb.class, "loginJid = ? and toJid = ?", loginJid, substring);
    }

    /**
     * Deletes the messages with the jid that are older than time milliseconds (the jid's
     * FriendSettingDb.autoClearTime); time -1 or 0 keeps them all.
     */
    @Override
    public void autoClearChatHistroy(String jidSub, long time) {
        if (time <= 0) {
            return;
        }
        // Example: a time of 86400000 (one day) with the clock at 1000000000000 gives
        // "999913600000", and records with a smaller time are deleted.
        String before = String.valueOf(System.currentTimeMillis() - time);
        deleteRecords("loginJid = ? and toJid = ? and time < ?", loginJid(), jidSub, before);
    }

    private static void deleteRecords(String... conditions) {
        // Each record's file is deleted before any row goes; a file that fails to delete is logged
        // and does not stop the others.
        for (ChatRecordDb record : DataSupport.where(conditions).find(ChatRecordDb.class)) {
            if (!TextUtils.isEmpty(record.getFilePath())) {
                try {
                    File file = new File(record.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    Logger.logError("删除文件出错：" + e);
                }
            }
        }
        // The rows are removed with the same conditions even when some of their files could not be
        // deleted.
        DataSupport.deleteAll(ChatRecordDb.class, conditions);
    }

    @Override
    public void changeGroupName(String substring, String content) {
        String loginJid = loginJid();
        GroupChatsDb group = new GroupChatsDb();
        group.setName(content);
        group.updateAll("loginJid = ? and jid = ?", loginJid, substring);
        ChatItemDb item = new ChatItemDb();
        item.setNickName(content);
        item.updateAll("loginJid = ? and toJid = ?", loginJid, substring);
    }

    /**
     * @param substring  the group's jid
     * @param substring1 the member's jid
     * @param substring2 the member's new role: "10" owner, "20" manager, "0" member
     */
    @Override
    public void changeGroupMemberRole(String substring, String substring1, String substring2) {
        GroupMemberDb member = new GroupMemberDb();
        member.setRole(substring2);
        member.updateAll("loginJid = ? and gid = ? and jid = ?", loginJid(), substring, substring1);
    }

    @Override
    public void changeGroupAnnoun(String substring, String mucSubject) {
        GroupChatsDb group = new GroupChatsDb();
        group.setAnnounment(mucSubject);
        group.updateAll("loginJid = ? and jid = ?", loginJid(), substring);
    }

    /**
     * Forgets the group: its row, members, settings, messages and chat-list row.
     */
    @Override
    public void exitGroup(String substring) {
        String loginJid = loginJid();
        // Group row, members and settings go first; deleteChatHistory then removes the messages,
        // their files and the chat-list row.
        DataSupport.deleteAll(GroupChatsDb.class, "loginJid = ? and jid = ?", loginJid, substring);
        DataSupport.deleteAll(GroupMemberDb.class, "loginJid = ? and gid = ?", loginJid, substring);
        DataSupport.deleteAll(FriendSettingDb.class, "loginJid = ? and jid = ?", loginJid, substring);
        deleteChatHistory(substring);
    }

    /**
     * @param substring  the group's jid
     * @param substring1 the member's jid
     * @param substring2 the member's new nickname in the group
     */
    @Override
    public void changeMemberNickname(String substring, String substring1, String substring2) {
        String loginJid = loginJid();
        GroupMemberDb member = new GroupMemberDb();
        member.setNickName(substring2);
        member.updateAll("loginJid = ? and gid = ? and jid = ?", loginJid, substring, substring1);
        // When the renamed member is the user, the group's own nickname is updated too, the same
        // pair of writes that changeMyNickname makes.
        if (loginJid.equals(substring1)) {
            GroupChatsDb group = new GroupChatsDb();
            group.setMyNickName(substring2);
            group.updateAll("loginJid = ? and jid = ?", loginJid, substring);
        }
    }

    @Override
    public void saveUserInfo(MineUserInfoBean bean) {
        if (bean == null) {
            return;
        }
        Context context = context();
        // A null field keeps the stored preference, while an empty string overwrites it.
        putIfSet(context, "login_nick_name", bean.getNickName());
        putIfSet(context, "login_avatar_path", bean.getPic());
        putIfSet(context, KEY_GENDER, bean.getGender());
        putIfSet(context, KEY_REAL_NAME, bean.getRealName());
        putIfSet(context, KEY_PHONE, bean.getMobile());
        // Only the region names are written; the country, province and city id keys stay as they
        // were.
        if (bean.getRegion() != null) {
            putIfSet(context, KEY_COUNTRY, bean.getRegion().getCountry());
            putIfSet(context, KEY_PROVINCE, bean.getRegion().getProvince());
            putIfSet(context, KEY_CITY, bean.getRegion().getCity());
        }
    }

    private static void putIfSet(Context context, String key, String value) {
        if (value != null) {
            PreferenceUtils.putString(context, key, value);
        }
    }

    @Override
    public void saveBalance(MainBalanceBean bean) {
        if (bean == null) {
            return;
        }
        // Both balances are stored together as the text of String.valueOf, and are read back as
        // strings.
        PreferenceUtils.putString(context(), KEY_BALANCE, String.valueOf(bean.getBalance()));
        PreferenceUtils.putString(context(), KEY_DB_BALANCE, String.valueOf(bean.getDbbalance()));
    }
}
