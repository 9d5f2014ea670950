/*
 * Tests ModelImpl's persistence on LitePal's SQLite tables, with beans parsed by fastjson. It
 * covers saving a profile into the account store and preferences, saving group details twice into
 * one row, clearing and age-pruning one chat's records, and pinning and unpinning a chat. setUp
 * stores ME as the login jid before it obtains the model. The record and item helpers stamp every
 * seeded row with that same loginJid. Assertions query the tables directly through DataSupport, so
 * they check what was actually stored.
 */
package com.fenvonix.im.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.MineUserInfoBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * ModelImpl on the LitePal stand-in's real SQLite database (assets/litepal.xml), with beans parsed
 * from JSON as the http layer parses the backend's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelImplTest {

    /**
     * GROUP is the jid that saveGroupInfo must build from the roomName "g1" plus the conference
     * suffix, because the group test finds the saved row only under that jid.
     */
    private static final String ME = "me@" + AppConstants.SERVER_HOST;
    private static final String GROUP = "g1" + AppConstants.MUC_DOMAIN_SUFFIX;
    private static final String FRIEND = "bob@" + AppConstants.SERVER_HOST;

    private Context app;
    private ModelImpl model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before getInstance, so the model and the helpers' rows work for the same account,
        // ME.
        PreferenceUtils.putString(app, "login_jid", ME);
        model = ModelImpl.getInstance(app);
    }

    @Test
    public void savedProfileIsWhatTheAccountShows() {
        MineUserInfoBean info = JSON.parseObject("{\"username\":\"me\",\"nickName\":\"Me\",\"gender\":\"女\","
                + "\"realName\":\"张三\",\"mobile\":\"13800000000\","
                + "\"region\":{\"country\":\"中国\",\"province\":\"广东\",\"city\":\"深圳\"}}", MineUserInfoBean.class);

        model.saveUserInfo(info);

        AccountManager2 account = AccountManager2.getInstance(app);
        assertEquals("女", account.getGender());
        assertEquals("张三", account.getRealName());
        assertEquals("13800000000", account.getPhone());
        // trim() allows padding around the joined region, while the single spaces between country,
        // province and city must be there.
        assertEquals("中国 广东 深圳", account.getArea().trim());
        assertEquals("Me", PreferenceUtils.getString(app, "login_nick_name"));
    }

    @Test
    public void groupDetailsAreStoredOnceAndRefreshedKeepingWhatTheyLeaveOut() {
        // The first save carries the full room plus the user's own group nickname. The second
        // carries only roomName and a new naturalName.
        model.saveGroupInfo(JSON.parseObject("{\"nickName\":\"阿梅\",\"room\":{\"roomName\":\"g1\",\"roomId\":\"7\","
                + "\"roomMark\":\"100007\",\"naturalName\":\"老友\",\"description\":\"周末聚\",\"roomType\":\"0\"}}",
                GroupDetailBean.class));
        model.saveGroupInfo(JSON.parseObject("{\"room\":{\"roomName\":\"g1\",\"naturalName\":\"新老友\"}}",
                GroupDetailBean.class));

        List<GroupChatsDb> groups = DataSupport.where("loginJid = ? and jid = ?", ME, GROUP).find(GroupChatsDb.class);
        // One row means the second save updated the row it found by jid and did not insert a new
        // one.
        assertEquals(1, groups.size());
        GroupChatsDb group = groups.get(0);
        // Only the name changes. roomMark→groupId, roomId, description→announcement and the outer
        // nickName→myNickName all keep the values from the first save.
        assertEquals("新老友", group.getName());
        assertEquals("100007", group.getGroupId());
        assertEquals("7", group.getRoomId());
        assertEquals("周末聚", group.getAnnounment());
        assertEquals("阿梅", group.getMyNickName());
        // roomType "0" comes only from the first JSON, so it has to survive a save whose JSON has
        // no roomType.
        assertEquals(AppConstants.CODE_ZERO, group.getGroupType());
    }

    @Test
    public void clearingHistoryEmptiesOneChatAndKeepsItsRow() throws Exception {
        // A real temp file, so the test can check that clearing a chat also deletes the files its
        // records point to.
        File voice = File.createTempFile("voice", ".amr", app.getCacheDir());
        record(GROUP, 1000L, voice.getPath());
        record(GROUP, 2000L, null);
        record(FRIEND, 3000L, null);
        item(GROUP, "hi all");
        item(FRIEND, "hi bob");

        // Starts with GROUP at two records (one with the voice file) and FRIEND at one. Afterwards
        // GROUP has 0 and FRIEND 1, both ChatItemDb rows remain, and GROUP's lastMsg is two spaces
        // while FRIEND's keeps its text.
        model.clearChatHistory(GROUP);

        assertEquals(0, DataSupport.where("loginJid = ? and toJid = ?", ME, GROUP).count(ChatRecordDb.class));
        assertFalse(voice.exists());
        assertEquals(1, DataSupport.where("loginJid = ? and toJid = ?", ME, FRIEND).count(ChatRecordDb.class));
        assertEquals(2, DataSupport.where("loginJid = ?", ME).count(ChatItemDb.class));
        assertEquals("  ", DataSupport.where("toJid = ?", GROUP).find(ChatItemDb.class).get(0).getLastMsg());
        assertEquals("hi bob", DataSupport.where("toJid = ?", FRIEND).find(ChatItemDb.class).get(0).getLastMsg());
    }

    @Test
    public void autoClearDropsOnlyMessagesOlderThanTheChatsSetting() {
        long now = System.currentTimeMillis();
        // One record two hours old and one at now. With the one-hour limit, only the older record
        // is past the cutoff.
        record(FRIEND, now - 2 * 3600000L, null);
        record(FRIEND, now, null);

        model.autoClearChatHistroy(FRIEND, 3600000L);
        // The limit -1 must delete nothing, so the record at now is still there after both calls.
        model.autoClearChatHistroy(FRIEND, -1);

        List<ChatRecordDb> left = DataSupport.where("loginJid = ? and toJid = ?", ME, FRIEND).find(ChatRecordDb.class);
        assertEquals(1, left.size());
        assertEquals(now, left.get(0).getTime());
    }

    @Test
    public void unpinningAChatStoresTheFlagsBackOff() {
        item(FRIEND, "hi bob");

        model.topChat(FRIEND);
        // Checking the pin first means the later false can only come from topChatCancel, and not
        // from a flag that was never set.
        assertTrue(DataSupport.where("toJid = ?", FRIEND).find(ChatItemDb.class).get(0).isTop());
        model.topChatCancel(FRIEND);

        assertFalse(DataSupport.where("toJid = ?", FRIEND).find(ChatItemDb.class).get(0).isTop());
        // Unpinning must also leave exactly one FriendSettingDb row for the pair, with topChat
        // stored as the string "0".
        List<FriendSettingDb> settings = DataSupport.where("loginJid = ? and jid = ?", ME, FRIEND).find(FriendSettingDb.class);
        assertEquals(1, settings.size());
        assertEquals("0", settings.get(0).getTopChat());
    }

    /**
     * Seeds a text record (chatType 2) owned by ME. The body "m"+time differs for each timestamp.
     * Asserting save() stops the test at setup if an insert fails, instead of at a later count.
     */
    private static void record(String jid, long time, String filePath) {
        ChatRecordDb record = new ChatRecordDb();
        record.setLoginJid(ME);
        record.setToJid(jid);
        record.setChatType(2);
        record.setMsg("m" + time);
        record.setTime(time);
        record.setFilePath(filePath);
        assertTrue(record.save());
    }

    /**
     * Seeds a one-to-one recent-chat row of type "chat", with no time or unread count set.
     */
    private static void item(String jid, String lastMsg) {
        ChatItemDb item = new ChatItemDb();
        item.setLoginJid(ME);
        item.setToJid(jid);
        item.setLastMsg(lastMsg);
        item.setType("chat");
        assertTrue(item.save());
    }
}
