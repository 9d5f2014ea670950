/*
 * Tests MainActivity against a live XMPP server and backend: chat-list badges and long-press
 * actions, the contacts list, the find and me tabs, the toolbar menu, scan results, the add-friend
 * dialog and EventBus events posted to the screen. Each test first calls logIn(prefix), which sets
 * `service`, `me` and `meJid`. It then seeds LitePal rows, directly or through the roster via
 * friend(), and only then calls open(), so the screen loads that data on creation. Lists are
 * reached through the pager adapter's pages, and rows are made fresh from the list adapter so
 * their listeners can be triggered. Server-side effects are checked with await against the local
 * database, the roster or a peer's received stanzas.
 */
package com.fenvonix.im.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.net.MsgTypeExtension;
import com.zxing.MipcaActivityCapture;
import com.fenvonix.im.ui.main.adapter.MainTabAdapter;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The main screen against Prosody and the backend stand-in: its tabs, badges, toolbar menu,
 * scan results, the add-friend dialog and the events only it handles.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainTestSupport {

    private MainActivity open() throws Exception {
        // Built with no intent, as after a login; idling lets the tabs' initial loads finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The list of that tab. */
    private static ListView list(MainActivity main, int page) {
        // Asks the pager's adapter for the page at that index and finds a ListView in its view.
        return find(((MainTabAdapter) main.mPager.getAdapter()).getItem(page).getView(), ListView.class);
    }

    /** That row as the list's adapter makes it, with its listeners. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, not attached to the list.
        // rl_item is the view that carries the click and long-click listeners.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.rl_item);
    }

    /** Press, hold past the long-press time, release: as a finger does. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the looper past the long-press timeout runs the pending long-press callback
        // before the release. With a 500 ms timeout the clock moves 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The release reuses the press's down time, so the two events form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account on this user's roster (a plain client, which accepts the request). */
    private String friend(String prefix) throws Exception {
        // The local part is the new account's name, used for peer() below.
        String jid = newName(prefix) + "@" + HOST;
        peer(jid.split("@")[0]);
        service.addRosterItem(jid, "", "Friends");
        // The roster push is asynchronous: this waits until exactly one FriendDb row exists for
        // this login and jid.
        await("the friend stored", () -> DataSupport.where("loginJid = ? and jid = ?", meJid, jid).count(FriendDb.class) == 1);
        return jid;
    }

    /**
     * Saves a one-to-one chat row for the logged-in user. `time` orders the list with the newest
     * first, and `unread` feeds the badge.
     */
    private ChatItemDb chat(String toJid, String name, int unread, long time) {
        ChatItemDb item = new ChatItemDb();
        item.setLoginJid(meJid);
        item.setToJid(toJid);
        item.setNickName(name);
        item.setType("chat");
        item.setLastMsg("hi");
        item.setNoReadCount(unread);
        item.setTime(time);
        item.save();
        return item;
    }

    @Test
    public void theChatTabListsBadgesPinsOpensAndDeletes() throws Exception {
        logIn("mc");
        String old = friend("old"), young = friend("new");
        chat(old, "Old", 2, 1000);
        chat(young, "New", 3, 2000);
        MainActivity main = open();

        // The badge sums the unread counts of all chats: 2 + 3 = 5.
        assertEquals("5", main.mTvRemindChat.getText().toString());
        assertEquals(View.VISIBLE, main.mTvRemindChat.getVisibility());
        ListView chats = list(main, 0);
        // "New" has time 2000 against "Old"'s 1000, so it comes first.
        assertEquals(young, ((ChatItemDb) chats.getItemAtPosition(0)).getToJid());

        // long-press "Old", pin it: it goes first
        row(chats, 1).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The pin is stored as "1" in the friend's settings row, which moves the chat to the top
        // despite its older time.
        assertEquals("1", DataSupport.where("jid = ?", old).find(FriendSettingDb.class).get(0).getTopChat());
        assertEquals(old, ((ChatItemDb) chats.getItemAtPosition(0)).getToJid());

        // open it
        row(chats, 0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.fenvonix.im.ui.chat.ChatActivity", chat.getComponent().getClassName());
        assertEquals(old, chat.getStringExtra("jid"));

        // delete "New": the row and its chat are gone
        row(chats, 1).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chats.getCount());
        assertEquals(0, DataSupport.where("toJid = ?", young).count(ChatItemDb.class));

        // a message comes in: the badge counts it with what is left
        Message hello = new Message(meJid, Message.Type.chat);
        // The message is addressed to this user and carries a "txt" type extension with a
        // timestamp.
        hello.setBody("hello");
        MsgTypeExtension type = new MsgTypeExtension();
        type.setType("txt");
        type.setTime("" + System.currentTimeMillis());
        hello.addExtension(type);
        // The sender is a new account, so its message opens a new chat row.
        peer(newName("eve")).sendStanza(hello);
        // "Old"'s 2 unread plus this message make 3; "New"'s 3 left with its row.
        await("the badge to count it", () -> "3".equals(main.mTvRemindChat.getText().toString()));
        assertEquals(2, chats.getCount());
    }

    @Test
    public void theContactsTabListsOpensAndDeletesAFriend() throws Exception {
        logIn("mf");
        String bob = friend("bob");
        MainActivity main = open();
        // Tab 1 is the contacts list, and it is idled so it loads.
        main.mPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ListView friends = list(main, 1);
        // The new-friends and groups entries come first, then friends, so bob is at position 2.
        assertEquals(main.getString(R.string.friend_new_friend), ((FriendDb) friends.getItemAtPosition(0)).getName());
        assertEquals(main.getString(R.string.friend_group), ((FriendDb) friends.getItemAtPosition(1)).getName());
        assertEquals(bob, ((FriendDb) friends.getItemAtPosition(2)).getJid());

        // bob's row, recycled for the new-friends entry before bob's profile arrives, keeps that entry
        View recycled = friends.getAdapter().getView(2, null, friends);
        friends.getAdapter().getView(0, recycled, friends);
        pause();
        pause();
        assertEquals(main.getString(R.string.friend_new_friend), ((TextView) recycled.findViewById(R.id.tv_name)).getText().toString());

        row(friends, 0).performClick();
        assertEquals("com.fenvonix.im.ui.friend.NewFriendActivity", nextScreen(main));
        // A pause separates each click that starts a screen.
        pause();
        row(friends, 2).performClick();
        assertEquals("com.fenvonix.im.ui.friend.FriendDetailActivity", nextScreen(main));

        // a long press on the shown row: the delete dialog, and no detail screen on release
        pause();
        // A real press and release on the attached child: the long press shows the delete dialog,
        // and the release must not count as a click.
        longPress(friends.getChildAt(2).findViewById(R.id.rl_item));
        assertEquals(null, nextScreen(main));
        // Confirming deletes the friend both locally and from the server roster.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await("bob removed", () -> DataSupport.where("loginJid = ? and jid = ?", meJid, bob).count(FriendDb.class) == 0);
        assertTrue(service.getRoster().getEntry(bob) == null);
    }

    @Test
    public void theFindAndMeTabsShowTheirEntries() throws Exception {
        logIn("mm");
        MainActivity main = open();
        // the token call stores the account's referral code: the find tab then shows customer service
        await("the referral code", () -> main.findViewById(R.id.tv_customer_service).getVisibility() == View.VISIBLE);
        // The app-download entry opens the web-page screen.
        main.findViewById(R.id.tv_app_download).performClick();
        assertEquals("com.fenvonix.im.ui.common.ShowH5Activity", nextScreen(main));

        // The balance comes from the backend asynchronously, so it is awaited.
        await("the balance", () -> "0.00元".equals(((android.widget.TextView) main.findViewById(R.id.tv_yue)).getText().toString()));
        // The account number line is formatted from the logged-in name.
        assertEquals(main.getString(R.string.mine_main_dim_num, me),
                ((android.widget.TextView) main.findViewById(R.id.tv_dim_num)).getText().toString());
        pause();
        main.findViewById(R.id.rl_wallet).performClick();
        assertEquals("com.fenvonix.im.ui.mine.activity.MyWalletActivity", nextScreen(main));
    }

    @Test
    public void theToolbarMenuOpensItsScreensAndShares() throws Exception {
        logIn("mt");
        MainActivity main = open();
        // Each row holds a menu id as text, parsed back below, and the screen that item must
        // start.
        String[][] items = {{"" + R.id.menu_main_tbar_add_friend, "com.fenvonix.im.ui.friend.AddFriendActivity"},
                {"" + R.id.menu_main_tbar_start_group_chat, "com.fenvonix.im.ui.group.CreateOrInviteGroupActivity"},
                {"" + R.id.menu_main_tbar_search, "com.fenvonix.im.ui.main.activity.SearchActivity"},
                {"" + R.id.menu_main_tbar_help, "com.fenvonix.im.ui.common.ShowH5Activity"},
                {"" + R.id.menu_main_tbar_scan, "com.zxing.MipcaActivityCapture"}};
        for (String[] item : items) {
            main.mToolbar.getMenu().performIdentifierAction(Integer.parseInt(item[0]), 0);
            assertEquals(item[1], nextScreen(main));
        }

        // the Umeng stand-in cannot reach a platform: the share fails, and says so
        main.mToolbar.getMenu().performIdentifierAction(R.id.menu_main_tbar_share, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The failure toast begins with the share-failed text; the full toast is the assertion
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.main_share_failed)));
    }

    @Test
    public void aScannedUserOpensTheirProfileAndAScannedGroupIsJoined() throws Exception {
        logIn("ms");
        MainActivity main = open();
        // The scan item starts the capture screen for a result.
        main.mToolbar.getMenu().performIdentifierAction(R.id.menu_main_tbar_scan, 0);
        Intent scanner = shadowOf(main).getNextStartedActivity();
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scanner).setup().get();
        ((EditText) capture.findViewById(R.id.zxing_capture_text)).setText("http://m.qrhost.example/app/swap.html?id=/p/carol");
        // Confirming in the capture screen sets its result; the next line hands that result to the
        // main screen as the system would.
        capture.findViewById(R.id.zxing_capture_ok).performClick();
        shadowOf(main).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("com.fenvonix.im.ui.main.activity.SwapPersonalInfoActivity", profile.getComponent().getClassName());
        // The "/p/carol" path of the scanned link becomes carol at this server.
        assertEquals("carol@" + HOST, profile.getStringExtra("jid"));

        // a group's code, as the find tab posts it
        String room = newName("room");
        // The backend's room record names this user as owner and gives the display name "Scanned".
        stub("_stub/room/" + room, "{\"owner\":\"" + me + "\",\"naturalName\":\"Scanned\"}");
        String roomJid = room + "@conference." + HOST;
        // The room jid's "@" is sent percent-encoded as "%40"; the started chat below receives it
        // decoded.
        EventBus.getDefault().post(new EventCommon(130, "http://m.qrcode-host.example/app/swap.html?id=/r/" + roomJid.replace("@", "%40")));
        // peekNextStartedActivity leaves the intent in place, so the line after the wait can still
        // read it.
        await("the group chat opened", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && "com.fenvonix.im.ui.chat.ChatActivity".equals(next.getComponent().getClassName());
        });
        assertEquals(roomJid, shadowOf(main).getNextStartedActivity().getStringExtra("jid"));
        // Joining also stores the group with the backend's name.
        assertEquals("Scanned", DataSupport.where("loginJid = ? and jid = ?", meJid, roomJid).find(GroupChatsDb.class).get(0).getName());
    }

    @Test
    public void theAddFriendDialogChecksTheAccountThenSendsTheRequest() throws Exception {
        logIn("ma");
        String dave = newName("dave");
        // The listener runs on the connection's thread while the test reads the list, hence the
        // copy-on-write list.
        List<Presence> requests = new CopyOnWriteArrayList<>();
        peer(dave).addAsyncStanzaListener(p -> requests.add((Presence) p), new StanzaTypeFilter(Presence.class));
        MainActivity main = open();

        // Each row holds the typed account and the toast expected after confirming: empty, Chinese
        // characters, then a real account.
        String[][] inputs = {{"", main.getString(R.string.main_add_friend_account_not_empty)},
                {"张三", main.getString(R.string.main_add_friend_account_chinese_not_allowed)},
                {dave, main.getString(R.string.main_add_friend_send_apply)}};
        for (String[] input : inputs) {
            // A new dialog is shown for each input, and the latest one is the one filled.
            main.showAddFriendDialog();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            find(dialog.getWindow().getDecorView(), EditText.class).setText(input[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        // Sending the request reaches dave as a subscribe presence.
        await("dave asked", () -> requests.stream().anyMatch(p -> p.getType() == Presence.Type.subscribe));
    }

    @Test
    public void aBlockedAccountGetsTheServerMessageAndGoesToLogin() throws Exception {
        logIn("mb");
        MainActivity main = open();
        // Event code 189 with a server message: the screen shows that message as given in a
        // dialog.
        EventBus.getDefault().post(new EventCommon(189, "该账号已被冻结"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("该账号已被冻结", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming sends the user to the login screen and finishes the main screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.fenvonix.im.ui.login.LoginActivity", nextScreen(main));
        assertTrue(main.isFinishing());
    }
}
