/*
 * Walks the friend screens of a logged-in user against the XMPP server and the backend: finding
 * people by account, phone, conditions and group search, syncing phone contacts, handling friend
 * requests, a friend's profile and chat settings, plus two offline checks. Each test builds its
 * activities with Robolectric, drives their views directly, and then polls with await for the
 * effects that arrive asynchronously, namely rows in the local LitePal database, stanzas or roster
 * changes at peer connections, and backend state. The small static helpers wrap the lookups,
 * toasts and dialogs shared by the tests, and befriend sets up an accepted friend for the tests
 * that need one. The Contacts provider serves a static list that a test fills before registering
 * it.
 */
package com.fenvonix.im.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.LocalContacts;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.ui.common.ImagesShowActivity;
import com.fenvonix.im.ui.friend.adapter.LocalContactComparator;
import com.fenvonix.im.ui.group.CreateOrInviteGroupActivity;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.ui.group.SwapAddGroupActivity;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.mine.activity.MyQRCodeActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.packet.DataForm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friend screens as a new user goes through them, against Prosody and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest extends FriendTestSupport {

    /**
     * Pairs its arguments as key, value, key, value; an odd count fails with an array index error
     * on the last key.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String toast() {
        // Toasts can be posted to the main looper, so it is idled before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for any started activity; if none comes, the failure message carries the latest toast,
     * which usually tells why the screen refused.
     */
    private static Intent awaitStarted(Activity a, Class<?> type) throws Exception {
        try {
            await(type.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return started(a, type);
    }

    /** The first stored row of type that matches the where clause. */
    private static <T> T first(Class<T> type, String... where) {
        // Fails with an index error when no stored row matches.
        return DataSupport.where(where).find(type).get(0);
    }

    /** Confirms the dialog shown last. */
    private static void clickPositive() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The screens show either the platform or the support AlertDialog, and the positive button
        // is reached through the class actually shown.
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling lets the work the button posted finish before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree for the first EditText, or null if there is none; used
     * to reach a dialog's input whose id is not known.
     */
    private static EditText editTextIn(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editTextIn(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The app's user asks jid to be a friend as the app does; the plain client accepts by itself. */
    private FriendDb befriend(String jid) throws Exception {
        // Adds the roster item through the app's running service, the same path the app uses for a
        // friend request.
        MainActivity.xxService.addRosterItem(jid, "", "Friends");
        // The friend row is stored only once the peer's client has accepted, so waiting for it
        // confirms the whole exchange.
        await("the friend row", () -> DataSupport.where("loginJid = ? and jid = ?", meJid, jid).count(FriendDb.class) > 0);
        return first(FriendDb.class, "loginJid = ? and jid = ?", meJid, jid);
    }

    @Test
    public void addFriendChecksTheInputThenFindsByAccountAndByPhoneAndSendsTheRequest() throws Exception {
        logIn();
        String other = newName("fb"), otherJid = other + "@" + HOST, mobile = newMobile();
        XMPPTCPConnection b = peer(other);
        List<Presence> asks = presences(b, Presence.Type.subscribe);
        stub("_stub/user/" + other, map("mobile", mobile));

        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // The screen shows the user's own account in its label format.
        assertEquals(String.format(a.getString(R.string.add_friend_my_dim), me), a.mTvMyDim.getText().toString());
        // Each invalid input is checked locally, with a toast and no request: empty, the user's
        // own account, then Chinese characters.
        tap(a.mBtnOk);
        assertEquals(a.getString(R.string.main_add_friend_account_not_empty), toast());
        a.mEtSearch.setText(me);
        tap(a.mBtnOk);
        assertEquals("不能添加自己到通讯录", toast());
        a.mEtSearch.setText("张三");
        tap(a.mBtnOk);
        assertEquals(a.getString(R.string.main_add_friend_account_chinese_not_allowed), toast());
        // An unknown account is checked at the backend, so the toast arrives asynchronously, and
        // no screen starts.
        a.mEtSearch.setText(newName("nobody"));
        tap(a.mBtnOk);
        await("the not-registered toast", () -> a.getString(R.string.add_friend_user_not_register).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // A found account opens that user's profile with the full jid and closes the search
        // screen.
        a.mEtSearch.setText(other);
        tap(a.mBtnOk);
        assertEquals(otherJid, awaitStarted(a, GroupMemberDetailActivity.class).getStringExtra("jid"));
        assertTrue(a.isFinishing());

        // The mobile stored at the backend for the peer finds the same jid.
        AddFriendActivity byPhone = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        byPhone.mEtSearch.setText(mobile);
        tap(byPhone.mBtnOk);
        Intent profile = awaitStarted(byPhone, GroupMemberDetailActivity.class);
        assertEquals(otherJid, profile.getStringExtra("jid"));

        // the stranger's profile sends the request; the other side accepts and both are friends
        GroupMemberDetailActivity detail = Robolectric.buildActivity(GroupMemberDetailActivity.class, profile).setup().get();
        // The send button on a stranger's profile sends the subscription request.
        tap(detail.findViewById(R.id.btn_send_msg));
        await("the request at the other side", () -> !asks.isEmpty());
        // The request's sender is the user's bare jid once the resource is cut off.
        assertEquals(meJid, asks.get(0).getFrom().split("/")[0]);
        // Exactly one friend row proves the accepted request was stored once.
        await("the friend row", () -> DataSupport.where("loginJid = ? and jid = ?", meJid, otherJid).count(FriendDb.class) == 1);

        AddFriendActivity byQr = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // The QR code entry opens the user's own QR code screen.
        tap(byQr.findViewById(R.id.tv_qr_code));
        started(byQr, MyQRCodeActivity.class);
    }

    @Test
    public void findPeopleByConditionsPagesTheResultsAndSendsARequest() throws Exception {
        logIn();
        String key = newName("fk");
        // 31 women of Shenzhen (two pages of 30) and one man, all named with the key
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<XMPPTCPConnection>> made = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            final String name = key + "u" + i;
            made.add(pool.submit(() -> {
                XMPPTCPConnection c = peer(name);
                stub("_stub/user/" + name, map("gender", name.endsWith("u31") ? "男" : "女", "region", "中国,广东,深圳"));
                return c;
            }));
        }
        // The first peer's connection is kept to receive the later request; every future is then
        // awaited so no registration is still running at the search.
        XMPPTCPConnection first = made.get(0).get(60, TimeUnit.SECONDS);
        for (Future<XMPPTCPConnection> f : made) f.get(60, TimeUnit.SECONDS);
        pool.shutdown();
        // Subscriptions reaching the first peer are collected from here, before the request is
        // sent.
        List<Presence> asks = presences(first, Presence.Type.subscribe);

        FindByConditionActivity a = Robolectric.buildActivity(FindByConditionActivity.class).setup().get();
        a.mEtKey.setText(key);
        a.mRbcFemale.setChecked(true);
        tap(a.findViewById(R.id.rl_area));
        started(a, com.fenvonix.im.ui.mine.activity.SelectRegionActivity.class);
        // The region reaches this screen as an EventBus EventCommon, posted here directly in place
        // of the started region screen.
        EventBus.getDefault().post(new EventCommon(1350, "中国", "广东", "深圳"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深圳", a.mTvArea.getText().toString());
        tap(a.findViewById(R.id.btn_search));
        Intent results = started(a, FindResultActivity.class);

        FindResultActivity r = Robolectric.buildActivity(FindResultActivity.class, results).setup().get();
        // A page holds 30 rows, and the list has one more item for its footer.
        await("the first page", () -> r.mListView.getAdapter() != null && r.mListView.getAdapter().getCount() == 30 + 1);
        int total = r.mListView.getCount();
        // Reporting the last item as visible asks for the next page, which holds the one remaining
        // woman.
        r.mListView.onScroll(r.mListView, 0, total, total);
        await("the second page", () -> r.mListView.getCount() == 31 + 1);
        total = r.mListView.getCount();
        r.mListView.onScroll(r.mListView, 0, total, total);
        // A further scroll finds no more results, and the footer then shows its end-of-list text.
        await("the end of the list", () -> {
            TextView footer = (TextView) r.mListView.getAdapter().getView(r.mListView.getCount() - 1, null, r.mListView);
            return "没有更多了".equals(footer.getText().toString());
        });

        View firstRow = null;
        // None of the 31 rows is the man, so the gender filter held; the row of the first peer is
        // kept for the request.
        for (int i = 0; i < 31; i++) {
            View v = row(r.mListView, i);
            String account = ((TextView) v.findViewById(R.id.tv_dim_num)).getText().toString();
            assertFalse(account, account.endsWith(key + "u31"));
            if (account.endsWith(key + "u0")) firstRow = v;
        }
        assertNotNull(firstRow);
        tap(firstRow.findViewById(R.id.rl_item));
        Intent profile = started(r, GroupMemberDetailActivity.class);
        // The row opens the profile of the chosen peer, whose send button then sends the request
        // checked below.
        assertEquals(key + "u0@" + HOST, profile.getStringExtra("jid"));
        GroupMemberDetailActivity detail = Robolectric.buildActivity(GroupMemberDetailActivity.class, profile).setup().get();
        tap(detail.findViewById(R.id.btn_send_msg));
        await("the request at the other side", () -> !asks.isEmpty());
    }

    @Test
    public void searchGroupsAndJoinOneFromTheResults() throws Exception {
        logIn();
        String owner = newName("fo"), room = newName("fr"), roomJid = room + "@conference." + HOST;
        XMPPTCPConnection o = peer(owner);
        MultiUserChat muc = MultiUserChatManager.getInstanceFor(o).getMultiUserChat(roomJid);
        muc.create(owner);
        // Submitting an empty form accepts the server's default room configuration, enough for the
        // room to be joined.
        muc.sendConfigurationForm(new Form(DataForm.Type.submit));
        stub("_stub/room/" + room, map("owner", owner, "naturalName", "Club " + room));

        SearchGroupActivity a = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        // The key is typed in upper case, so the match must not depend on case.
        a.mEtKey.setText(room.toUpperCase());
        tap(a.findViewById(R.id.btn_search));
        Intent results = started(a, SearchGroupResultActivity.class);
        SearchGroupResultActivity r = Robolectric.buildActivity(SearchGroupResultActivity.class, results).setup().get();
        // One result plus the footer.
        await("the result", () -> r.mListView.getAdapter() != null && r.mListView.getAdapter().getCount() == 1 + 1);
        View row = row(r.mListView, 0);
        assertEquals("Club " + room, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        tap(row.findViewById(R.id.rl_item));
        Intent join = started(r, SwapAddGroupActivity.class);
        // The join screen gets the room as JSON in its "info" extra, with the room jid under
        // "gid".
        assertEquals(roomJid, JSON.parseObject(join.getStringExtra("info")).getString("gid"));
        SwapAddGroupActivity s = Robolectric.buildActivity(SwapAddGroupActivity.class, join).setup().get();
        tap(s.findViewById(R.id.btn_add_group));
        Intent chat = awaitStarted(s, ChatActivity.class);
        assertEquals(roomJid, chat.getStringExtra("jid"));
        // The user's nickname in the room is the account name, so its occupant jid is the room
        // jid, a slash and that name.
        await("the user in the room", () -> muc.getOccupants().contains(roomJid + "/" + me));
    }

    /** The device's contacts, as Robolectric serves them from this provider. */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry holds a name and a phone number, and its index is the contact id the cursors
         * report; static so a test can fill it before Robolectric builds the provider.
         */
        static final List<String[]> people = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A phone query names one contact as "contact_id=N" in its selection; N is read back
            // as the list index and answered with that one number.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                phones.addRow(new Object[]{people.get(Integer.parseInt(selection.replace("contact_id=", "")))[1]});
                return phones;
            }
            // Every other query lists all contacts, with their indexes as ids.
            MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "display_name"});
            for (int i = 0; i < people.size(); i++) contacts.addRow(new Object[]{String.valueOf(i), people.get(i)[0]});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsAreMatchedThroughTheBackendThenAddedOrInvited() throws Exception {
        logIn();
        String bob = newName("fb"), carol = newName("fc");
        String bobMobile = newMobile(), carolMobile = newMobile(), danMobile = newMobile();
        XMPPTCPConnection b = peer(bob);
        List<Presence> asks = presences(b, Presence.Type.subscribe);
        peer(carol);
        stub("_stub/user/" + bob, map("mobile", bobMobile));
        stub("_stub/user/" + carol, map("mobile", carolMobile));
        // One peer is befriended first, so the synced list can show all three states: a registered
        // stranger, a friend and a number nobody registered.
        befriend(carol + "@" + HOST);

        Contacts.people.clear();
        // The unregistered number is stored with a hyphen after three digits, and its row is later
        // expected to show it in plain form.
        Contacts.people.add(new String[]{"Dan", danMobile.substring(0, 3) + "-" + danMobile.substring(3)});
        Contacts.people.add(new String[]{"Carol", carolMobile});
        Contacts.people.add(new String[]{"Bob", bobMobile});
        // Registers the provider under the contacts authority, so the sync's queries reach the
        // list above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The sync runnable is not reachable from this package, so it is built by reflection with
        // an unstarted main activity and run on the test thread.
        Constructor<?> sync = Class.forName("com.fenvonix.im.ui.main.SyncContactsRunnable").getDeclaredConstructor(MainActivity.class);
        sync.setAccessible(true);
        ((Runnable) sync.newInstance(Robolectric.buildActivity(MainActivity.class).get())).run();
        // Each of the three contacts is stored locally.
        assertEquals(3, DataSupport.findAll(LocalContacts.class).size());

        PhoneAddressActivity a = Robolectric.buildActivity(PhoneAddressActivity.class).setup().get();
        await("the matched list", () -> a.mListView.getAdapter() != null);
        // The expected order is the registered stranger, then the friend, then the unregistered
        // number.
        View bobRow = row(a.mListView, 0), carolRow = row(a.mListView, 1), danRow = row(a.mListView, 2);
        assertEquals("Bob", ((TextView) bobRow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.btn_add_friend).getVisibility());
        assertEquals(a.getString(R.string.phone_have_added), ((TextView) carolRow.findViewById(R.id.tv_added)).getText().toString());
        assertEquals(View.VISIBLE, carolRow.findViewById(R.id.tv_added).getVisibility());
        assertEquals(View.VISIBLE, danRow.findViewById(R.id.btn_invited).getVisibility());
        assertEquals(String.format(a.getString(R.string.add_friend_number), danMobile),
                ((TextView) danRow.findViewById(R.id.tv_dim_name)).getText().toString());

        tap(bobRow.findViewById(R.id.btn_add_friend));
        await("the request at Bob", () -> !asks.isEmpty());
        // After the request the stranger's row shows the applied text.
        assertEquals(a.getString(R.string.main_add_friend_send_apply), ((TextView) bobRow.findViewById(R.id.tv_added)).getText().toString());

        tap(danRow.findViewById(R.id.btn_invited));
        // Inviting the unregistered number confirms with a toast and hides the invite button.
        await("the invitation sent", () -> a.getString(R.string.phone_invited_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, danRow.findViewById(R.id.btn_invited).getVisibility());
    }

    @Test
    public void friendRequestsAreListedAcceptedAndRefused() throws Exception {
        logIn();
        String bob = newName("fb"), bobJid = bob + "@" + HOST, carol = newName("fc"), carolJid = carol + "@" + HOST;
        XMPPTCPConnection b = peer(bob), c = peer(carol);
        List<Presence> accepted = presences(b, Presence.Type.subscribed);
        List<Message> got = new ArrayList<>();
        // Messages reaching the first peer are collected, so the greeting sent on acceptance can
        // be checked.
        b.addAsyncStanzaListener(s -> got.add((Message) s), new StanzaTypeFilter(Message.class));
        // Both peers ask to subscribe, giving two untreated requests.
        for (XMPPTCPConnection from : new XMPPTCPConnection[]{b, c}) {
            Presence ask = new Presence(Presence.Type.subscribe);
            ask.setTo(meJid);
            from.sendStanza(ask);
        }
        await("both requests", () -> DataSupport.where("loginJid = ? and result = 'nottreat'", meJid).count(NewFriendDb.class) == 2);

        NewFriendActivity a = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        assertEquals(2, a.mListView.getAdapter().getCount());
        // The two requests may be listed in either order, so the first peer's row is found by its
        // sender.
        int bobAt = ((NewFriendDb) a.mListView.getAdapter().getItem(0)).getFromJid().equals(bobJid) ? 0 : 1;
        View bobRow = row(a.mListView, bobAt);
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.ll_btns).getVisibility());

        // Accepting stores the friend, answers with subscribed and marks the request "Added".
        tap(bobRow.findViewById(R.id.tv_added));
        await("the friend row", () -> DataSupport.where("loginJid = ? and jid = ?", meJid, bobJid).count(FriendDb.class) == 1);
        await("the acceptance at Bob", () -> !accepted.isEmpty());
        assertEquals("Added", first(NewFriendDb.class, "fromJid = ?", bobJid).getResult());
        // One second of looper time passes so the delayed greeting can be sent.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        await("the greeting at Bob", () -> !got.isEmpty());
        // The greeting is stored as a chat record of type 2 whose message id is the stanza id the
        // peer received.
        ChatRecordDb greeting = first(ChatRecordDb.class, "loginJid = ? and toJid = ? and chatType = 2", meJid, bobJid);
        assertEquals(a.getString(R.string.friend_new_agree_send_msg), got.get(0).getBody());
        assertEquals(greeting.getMsgId(), got.get(0).getStanzaId());
        Roster bobs = Roster.getInstanceFor(b);
        // The peer's roster entry for the user has a subscription other than none, so the
        // friendship holds on both sides.
        await("Bob's roster", () -> bobs.getEntry(meJid) != null && bobs.getEntry(meJid).getType() != org.jivesoftware.smack.roster.packet.RosterPacket.ItemType.none);

        // refusing: a long press offers to delete the request
        row(a.mListView, 1 - bobAt).findViewById(R.id.rl_item).performLongClick();
        // The first entry of the long-press dialog deletes the other request without making a
        // friend.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DataSupport.where("loginJid = ? and fromJid = ?", meJid, carolJid).count(NewFriendDb.class));
        assertEquals(1, a.mListView.getAdapter().getCount());
        assertEquals(0, DataSupport.where("loginJid = ? and jid = ?", meJid, carolJid).count(FriendDb.class));
    }

    @Test
    public void aFriendsProfileSendsAMessageSetsTheRemarkAndDeletes() throws Exception {
        logIn();
        String bob = newName("fb"), bobJid = bob + "@" + HOST;
        peer(bob);
        befriend(bobJid);

        Intent open = new Intent().putExtra("jid", bobJid);
        FriendDetailActivity a = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
        tap(a.mIvAvatar);
        // Tapping the avatar opens the image viewer, and tapping its page closes it.
        ImagesShowActivity viewer = Robolectric.buildActivity(ImagesShowActivity.class, started(a, ImagesShowActivity.class)).setup().get();
        ViewGroup pages = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The pager is measured to a fixed size so its page view exists to be tapped.
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tap(pages.getChildAt(0));
        assertTrue(viewer.isFinishing());
        tap(a.findViewById(R.id.tv_set_remark));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A remark of spaces only is refused, and the dialog stays open for a second try.
        editTextIn(dialog.getWindow().getDecorView()).setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(a.getString(R.string.friend_info_remark_not_empty), toast());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("Bobby");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bobby", a.mTvName.getText().toString());
        assertEquals("Bobby", first(FriendDb.class, "loginJid = ? and jid = ?", meJid, bobJid).getName());
        // on the server: the roster name, and no roster group
        XMPPTCPConnection mine = connection("check");
        // A second session of the same account reads the server's roster, where the remark is the
        // entry's name.
        mine.login(me, "pw", "check");
        Roster roster = Roster.getInstanceFor(mine);
        // Each poll reloads the roster, so a change the server made after the last load is seen.
        await("the renamed roster entry", () -> {
            roster.reloadAndWait();
            RosterEntry e = roster.getEntry(bobJid);
            return e != null && "Bobby".equals(e.getName());
        });
        // The remark sets only the name, leaving the entry in no roster group.
        assertTrue(roster.getEntry(bobJid).getGroups().isEmpty());

        tap(a.findViewById(R.id.btn_send_msg));
        Intent chat = started(a, ChatActivity.class);
        assertEquals(bobJid, chat.getStringExtra("jid"));
        assertTrue(a.isFinishing());

        // deleting: the confirmed event reaches the main screen, which removes the friend
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen must exist before the delete, since the confirmed event reaches the main
        // screen and it removes the friend.
        try {
            FriendDetailActivity d = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
            // Waits past the 500 ms of wall-clock time within which the screens drop a tap after
            // the last one.
            Thread.sleep(600);
            assertTrue(d.toolbar.getMenu().performIdentifierAction(R.id.delete, 0));
            clickPositive();
            assertTrue(d.isFinishing());
            // The friend row and the server's roster entry both disappear.
            await("the friend removed", () -> DataSupport.where("loginJid = ? and jid = ?", meJid, bobJid).count(FriendDb.class) == 0);
            await("the roster entry removed", () -> {
                roster.reloadAndWait();
                return roster.getEntry(bobJid) == null;
            });
        } finally {
            // The main screen is destroyed even if a check fails, so it does not outlive this
            // test.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void chatSettingsPinMuteClearAndStartAGroup() throws Exception {
        logIn();
        String bob = newName("fb"), bobJid = bob + "@" + HOST;
        peer(bob);
        befriend(bobJid);
        // The same record and chat item are stored for the friend and for another jid, so the
        // clear can be shown to touch only the friend's chat.
        for (String to : new String[]{bobJid, "other@" + HOST}) {
            ChatRecordDb r = new ChatRecordDb();
            r.setLoginJid(meJid);
            r.setToJid(to);
            r.setMsg("hi");
            r.setMsgId(newName("m"));
            r.save();
            ChatItemDb item = new ChatItemDb();
            item.setLoginJid(meJid);
            item.setToJid(to);
            item.setLastMsg("hi");
            item.save();
        }

        FriendChatInfoActivity a = Robolectric.buildActivity(FriendChatInfoActivity.class, new Intent().putExtra("jid", bobJid)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.mCbTopChat.isChecked());

        // Pinning stores "1" in the friend's settings and marks the chat item as top.
        tap(a.mCbTopChat);
        assertEquals("1", first(FriendSettingDb.class, "loginJid = ? and jid = ?", meJid, bobJid).getTopChat());
        assertTrue(first(ChatItemDb.class, "loginJid = ? and toJid = ?", meJid, bobJid).isTop());

        // Muting is kept at the backend, which reports status "1" for this pair.
        tap(a.mCbNotDisturb);
        await("the muted chat at the backend", () -> "1".equals(backend("POST", "9090/plugins/restapi/v1/messages/findMsgPush",
                "jid", meJid, "jidFrom", bobJid, "roomFrom", "").getJSONObject("data").getString("status")));

        // With private chat on, the auto-clear setting is refused, and the stored auto-clear time
        // stays 180000.
        tap(a.mCbPrivateChat);
        tap(a.findViewById(R.id.ll_auto_clear));
        assertEquals("已开启密聊，请关闭后再设置！", toast());
        assertEquals(180000L, first(FriendSettingDb.class, "loginJid = ? and jid = ?", meJid, bobJid).getAutoClearTime());

        // Clearing deletes only the friend's records and sets the chat item's last message to two
        // spaces.
        tap(a.findViewById(R.id.tv_clear_chat_history));
        clickPositive();
        assertEquals(0, DataSupport.where("loginJid = ? and toJid = ?", meJid, bobJid).count(ChatRecordDb.class));
        assertEquals(1, DataSupport.where("loginJid = ? and toJid = ?", meJid, "other@" + HOST).count(ChatRecordDb.class));
        assertEquals("  ", first(ChatItemDb.class, "loginJid = ? and toJid = ?", meJid, bobJid).getLastMsg());

        tap(a.findViewById(R.id.iv_start_group_chat));
        assertEquals(bobJid, started(a, CreateOrInviteGroupActivity.class).getStringExtra("jid"));

        // opened again, the screen shows what was stored and the backend's mute
        FriendChatInfoActivity again = Robolectric.buildActivity(FriendChatInfoActivity.class, new Intent().putExtra("jid", bobJid)).setup().get();
        assertTrue(again.mCbTopChat.isChecked());
        assertTrue(again.mCbPrivateChat.isChecked());
        await("the mute box", () -> again.mCbNotDisturb.isChecked());
    }

    @Test
    public void aProfileWithoutAJidClosesAndStoresNothing() throws Exception {
        logIn();
        // Without a jid extra, both screens finish at once.
        FriendDetailActivity a = Robolectric.buildActivity(FriendDetailActivity.class, new Intent()).setup().get();
        assertTrue(a.isFinishing());
        FriendChatInfoActivity c = Robolectric.buildActivity(FriendChatInfoActivity.class, new Intent()).setup().get();
        assertTrue(c.isFinishing());
        // No settings row was stored with a null jid.
        assertEquals(0, DataSupport.where("jid is null").count(FriendSettingDb.class));
    }

    @Test
    public void contactsSortLettersFirstWithManyNamesWithoutALetter() {
        List<LocalContacts> list = new ArrayList<>();
        // Every third name starts with "#", the rest with a letter from (i × 7) mod 26: i = 0
        // gives "#0", i = 1 gives "H1".
        for (int i = 0; i < 100; i++) {
            LocalContacts c = new LocalContacts();
            c.setName(i % 3 == 0 ? "#" + i : String.valueOf((char) ('A' + (i * 7) % 26)) + i);
            list.add(c);
        }
        Collections.sort(list, new LocalContactComparator());
        for (int i = 1; i < list.size(); i++) {
            String before = list.get(i - 1).getPinyinFirstLetter(), after = list.get(i).getPinyinFirstLetter();
            // Letters are in ascending order and every "#" comes after all letters: once a "#"
            // appears, each later name must be "#" as well.
            assertTrue(before + " before " + after, "#".equals(after) || before.compareTo(after) <= 0 && !"#".equals(before));
        }
    }
}
