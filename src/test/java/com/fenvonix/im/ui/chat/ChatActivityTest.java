/*
 * Drives ChatActivity through Robolectric with a logged-in account and a second, real XMPP
 * connection as the peer. It covers history paging, notifications and unread counts, sending text,
 * emoji and images, the long-press message menu, multi-select, the forward pickers, avatar and
 * toolbar navigation, and the unread jump. Most tests start with open. Others seed ChatRecordDb
 * rows with stored and then deliver the screen's intent again, so the list shows them. Started
 * screens are checked through the next started intent. Picker screens are then built from that
 * intent to follow the flow further.
 */
package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.activity.ChatImagesShowActivity;
import com.fenvonix.im.ui.chat.activity.SelectContactActivity;
import com.fenvonix.im.ui.chat.activity.SelectGroupActivity;
import com.fenvonix.im.ui.chat.activity.SendMsgFriendActivity;
import com.fenvonix.im.ui.chat.fragment.ChatEmojiKeyboardFragment;
import com.fenvonix.im.ui.friend.FriendChatInfoActivity;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/**
 * The one-to-one chat screen between the app's user and a plain Smack client, against Prosody
 * and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ChatTestSupport {

    /**
     * Set by open or directly by a test. stored writes peerJid as toJid, so it must be set before
     * any stored call.
     */
    private String peerName, peerJid;
    private XMPPTCPConnection other;
    private List<Message> received;

    private ChatActivity open() throws Exception {
        logIn("ca");
        peerName = newName("cb");
        peerJid = peerName + "@" + HOST;
        other = peer(peerName);
        received = collect(other);
        return openChat(peerJid, peerName, "chat").get();
    }

    /**
     * Seeds a record between meJid and peerJid. In these tests type 0 is a sent message (its menu
     * offers recall) and 1 a received one, and chatType 2 is text and 3 an image. The msgId
     * "m"+time is what a recall sends as its body.
     */
    private ChatRecordDb stored(int type, int chatType, String msg, long time) {
        ChatRecordDb r = new ChatRecordDb();
        r.setLoginJid(meJid);
        r.setToJid(peerJid);
        r.setType(type);
        r.setChatType(chatType);
        r.setMsg(msg);
        r.setMsgId("m" + time);
        r.setTime(time);
        r.save();
        return r;
    }

    /** The row view of a list position, as the list binds it. */
    private View row(ChatActivity chat, int position) {
        // With no convertView a fresh row is built on each call. Clicks go to a new view bound to
        // that position, not to one on screen.
        return chat.chatAdapter.getView(position, null, chat.mListView);
    }

    @Test
    public void opensWithTheNewestHistoryAndPagesOlderOnPull() throws Exception {
        logIn("ha");
        peerJid = newName("hb") + "@" + HOST;
        // 25 records with times 0 to 24000 ms, oldest first. 20 load at first, so the list starts
        // at "old 5". The pull adds the other 5, down to "old 0".
        for (int i = 0; i < 25; i++) stored(1, 2, "old " + i, 1000L * i);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start2(profile, peerJid, "hb", "chat"); // as a friend's profile opens it
        // Building the screen from the intent start2 fired means it reads exactly the extras
        // start2 wrote.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        ChatActivity chat = controller.get();

        assertEquals(20, chat.chatAdapter.getCount());
        assertEquals("old 5", chat.messages.get(0).getMsg());
        // A touch-scroll state followed by a scroll with first visible item 0 (5 of 20 visible) is
        // what loads the older page.
        chat.mListView.onScrollStateChanged(chat.mListView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        chat.mListView.onScroll(chat.mListView, 0, 5, 20); // pulled to the top
        assertEquals(25, chat.chatAdapter.getCount());
        assertEquals("old 0", chat.messages.get(0).getMsg());

        String other = newName("hc") + "@" + HOST; // a notification of another chat reaches the open screen
        // newIntent on the live screen switches it to another jid. The title becomes that name,
        // and the list empties because that chat has no records.
        controller.newIntent(new Intent().putExtra("jid", other).putExtra("name", "hc").putExtra("type", "chat"));
        assertEquals("hc", chat.mToolbar.getTitle().toString());
        assertEquals(0, chat.messages.size());
    }

    @Test
    public void aMessageFromAnotherClientNotifiesAndTheNotificationOpensItsChat() throws Exception {
        logIn("na");
        peerName = newName("nb");
        peerJid = peerName + "@" + HOST;
        other = peer(peerName);
        // The friend row supplies the name "Nb" that the opened screen's title must show.
        FriendDb friend = new FriendDb();
        friend.setLoginJid(meJid);
        friend.setJid(peerJid);
        friend.setName("Nb");
        friend.save();
        Message plain = new Message(meJid, Message.Type.chat); // no type extension of the app's
        plain.setBody("plain hello");
        other.sendStanza(plain);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        await("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // Only the notification's content intent opens the screen, so this also checks that the
        // intent carries what the chat needs.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("Nb", chat.mToolbar.getTitle().toString());
        assertEquals("plain hello", last(chat).getMsg());
        assertEquals(1, last(chat).getType());
    }

    @Test
    public void aBurstFromAFriendAndAStrangerKeepsItsOrderAndUnreadCounts() throws Exception {
        logIn("ba");
        String friendJid = newName("bb") + "@" + HOST, strangerJid = newName("bc") + "@" + HOST;
        XMPPTCPConnection friend = peer(friendJid.split("@")[0]), stranger = peer(strangerJid.split("@")[0]);
        FriendDb known = new FriendDb();
        known.setLoginJid(meJid);
        known.setJid(friendJid);
        known.setName("Bb");
        known.save();
        // Interleaved sends: 5 from the friend and 3 from the stranger, each in order over its own
        // connection.
        for (int i = 1; i <= 5; i++) {
            friend.sendStanza(typed(meJid, Message.Type.chat, "hi " + i, "txt"));
            if (i <= 3) stranger.sendStanza(typed(meJid, Message.Type.chat, "yo " + i, "txt"));
        }
        // The sum is 2 only when each query matches one row, that is, when both counts have
        // reached their final 5 and 3.
        await("both rows", () -> DataSupport.where("toJid = ? and noReadCount = 5", friendJid).count(ChatItemDb.class)
                + DataSupport.where("toJid = ? and noReadCount = 3", strangerJid).count(ChatItemDb.class) == 2);
        ChatItemDb row = DataSupport.where("toJid = ?", strangerJid).find(ChatItemDb.class).get(0);
        assertEquals("yo 3", row.getLastMsg()); // a stranger's row shows its text
        assertEquals(4, DataSupport.where("toJid = ?", strangerJid).count(ChatRecordDb.class)); // the tip and 3

        ChatActivity chat = openChat(friendJid, "Bb", "chat").get();
        List<String> shown = new ArrayList<>();
        // Only received records (type 1) are compared. The five texts must appear in send order.
        for (ChatRecordDb r : chat.messages) if (r.getType() == 1) shown.add(r.getMsg());
        assertEquals(Arrays.asList("hi 1", "hi 2", "hi 3", "hi 4", "hi 5"), shown);
    }

    @Test
    public void textGoesBothWaysAndEmptyTextIsNotSent() throws Exception {
        ChatActivity chat = open();
        // Input that is only whitespace must send nothing and add no row.
        chat.mEtInputMsg.setText("   ");
        chat.mBtnSendMsg.performClick();
        assertEquals(0, chat.messages.size());
        // The condition is true at once, so await only idles the main looper before the next
        // click.
        await("clicks enabled again", () -> true);

        chat.mEtInputMsg.setText("hello " + peerName);
        // Text that is not blank shows the send button.
        assertEquals(View.VISIBLE, chat.mBtnSendMsg.getVisibility());
        chat.mBtnSendMsg.performClick();
        await("the peer gets it", () -> !received.isEmpty());
        assertEquals("hello " + peerName, received.get(0).getBody());
        assertEquals("txt", typeOf(received.get(0)));
        assertEquals("", chat.mEtInputMsg.getText().toString());

        other.sendStanza(typed(meJid, Message.Type.chat, "hi back", "txt"));
        // The peer's reply must become the newest row, as a received message.
        await("the answer in the list", () -> "hi back".equals(last(chat).getMsg()));
        assertEquals(1, last(chat).getType());
    }

    @Test
    public void emojiFromThePanelIsTypedAndDeletedWhole() throws Exception {
        ChatActivity chat = open();
        chat.mIvSendExpression.performClick();
        // The emoji grid exists only once its fragment has a view, hence the wait after opening
        // the panel.
        await("the emoji pages", () -> emojiGrid(chat) != null);
        assertEquals(View.VISIBLE, chat.mRlExpression.getVisibility());
        GridView grid = emojiGrid(chat);
        // Cell 0 of the page is an emoji. Tapping it inserts a code wrapped in square brackets.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_emoji).performClick();
        await("the emoji in the input", () -> chat.mEtInputMsg.length() > 0);
        String text = chat.mEtInputMsg.getText().toString();
        assertTrue(text, text.startsWith("[") && text.endsWith("]"));

        // The last cell is the delete key. One tap must remove the whole bracketed code, leaving
        // length 0.
        int last = grid.getAdapter().getCount() - 1;
        grid.getAdapter().getView(last, null, grid).findViewById(R.id.iv_emoji).performClick();
        await("the emoji deleted", () -> chat.mEtInputMsg.length() == 0);
    }

    /**
     * Returns the root view of the first ChatEmojiKeyboardFragment that has one, cast to GridView.
     * Returns null until that fragment is created.
     */
    private static GridView emojiGrid(ChatActivity chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatEmojiKeyboardFragment && f.getView() != null) return (GridView) f.getView();
        }
        return null;
    }

    @Test
    public void aPickedImageIsUploadedSentAndOpensInTheViewer() throws Exception {
        ChatActivity chat = open();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        // A real 40 by 30 PNG on disk gives the upload actual image bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        clickMore(chat, R.string.chat_more_keyboard_send_img);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // Choosing send-image from the more panel must start the image picker.
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Feeds the picker's result back as if one image had been chosen, under the ImagePicker
        // result extra.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        await("the peer gets the image", () -> !received.isEmpty());
        assertEquals("img", typeOf(received.get(0)));
        // An image message's body is JSON, and its thumbnails field must hold the uploaded http
        // URL.
        String thumb = JSON.parseObject(received.get(0).getBody()).getString("thumbnails");
        assertTrue(thumb, thumb.startsWith("http"));
        ChatRecordDb record = last(chat);
        assertEquals(3, record.getChatType());
        // chatType 3 with is_upload_done "1" marks the sender's own copy as a finished image
        // upload.
        assertEquals("1", record.getIs_upload_done());

        row(chat, chat.messages.size() - 1).findViewById(R.id.iv_image).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImagesShowActivity.class.getName(), viewer.getComponent().getClassName());
        ChatImagesShowActivity images = Robolectric.buildActivity(ChatImagesShowActivity.class, viewer).setup().get();
        // The viewer's pager has one page, matching this chat's single image.
        assertEquals(1, ((ViewPager) images.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void messageMenuCopiesForwardsDeletesAndRecallsOnlyWithinTheLimit() throws Exception {
        ChatActivity chat = open();
        long now = System.currentTimeMillis();
        // Three sent records, 3, 2 and 1 s old, all inside the recall limit. Menu indexes here: 0
        // copy, 1 forward, 3 delete, 4 recall.
        stored(0, 2, "first", now - 3000);
        stored(0, 2, "second", now - 2000);
        stored(0, 2, "third", now - 1000);
        // Delivering the screen's own intent again reloads the list, including the seeded rows.
        chat.onNewIntent(chat.getIntent());
        assertEquals(3, chat.messages.size());

        menu(chat, 0, 0); // copy
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clip.getPrimaryClip().getItemAt(0).getText().toString());

        menu(chat, 0, 1); // forward
        assertEquals(SendMsgFriendActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        menu(chat, 0, 3); // delete
        assertEquals(2, chat.messages.size());
        assertEquals(0, DataSupport.where("msg = ?", "first").count(ChatRecordDb.class));

        // After the delete, position 0 is "second". Recall sends a withdraw-typed message whose
        // body is the record's msgId, and turns the local row into chatType 9.
        menu(chat, 0, 4); // withdraw "second"
        await("the peer gets the withdraw", () -> !received.isEmpty());
        assertEquals("withdraw", typeOf(received.get(0)));
        assertEquals("m" + (now - 2000), received.get(0).getBody());
        assertEquals(9, chat.messages.get(0).getChatType());

        // Keeps the very object the list holds, so moving its time is seen when recall is picked.
        ChatRecordDb third = chat.messages.get(1);
        row(chat, 1).findViewById(R.id.tv_msg).performLongClick();
        third.setTime(now - 4 * 60000); // the menu was offered; the limit passes before the pick
        clickItem(4);
        // Recall picked now must be refused with the limit toast and leave the record as text
        // (chatType 2), so the limit is checked at the pick.
        assertEquals("已超过3分钟，不可撤回", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.messages.get(1).getChatType());
    }

    @Test
    public void forwardingSendsToARecentChatAContactOrAGroup() throws Exception {
        ChatActivity chat = open();
        chat.mEtInputMsg.setText("pass it on");
        tap(chat.mBtnSendMsg);
        await("sent", () -> received.size() == 1);
        // These friend and group rows feed the contact and group pickers used later in this test.
        FriendDb friend = new FriendDb();
        friend.setLoginJid(meJid);
        friend.setJid(peerJid);
        friend.setName(peerName);
        friend.setNickName(peerName);
        friend.setAccount(peerName);
        friend.save();
        GroupChatsDb group = new GroupChatsDb();
        group.setLoginJid(meJid);
        group.setJid(newName("fg") + "@conference." + HOST);
        group.setName("forward group");
        group.save();

        menu(chat, find(chat, 2), 1); // forward
        SendMsgFriendActivity pick = Robolectric.buildActivity(SendMsgFriendActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView recent = (ListView) pick.findViewById(R.id.list_view);
        // The first recent chat goes to the peer, since the forward arrives as its second message.
        // The send dialog's button confirms it.
        tap(recent.getAdapter().getView(0, null, recent).findViewById(R.id.rl_item));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        await("the forward arrives", () -> received.size() == 2);
        assertEquals("pass it on", received.get(1).getBody());
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());

        // An image record marked uploaded, with its thumbnail and big image on the backend's file
        // server.
        ChatRecordDb image = stored(0, 3, "[图片]", System.currentTimeMillis());
        image.setIs_upload_done("1");
        image.setThumbnails(BACKEND + "fileServer/download/1/a.png");
        image.setBigImage(image.getThumbnails());
        image.save();
        chat.onNewIntent(chat.getIntent());
        // The image row's menu lists forward first, at item 0, unlike the text menu where it is
        // item 1.
        chat.chatAdapter.getView(find(chat, 3), null, chat.mListView).findViewById(R.id.iv_image).performLongClick();
        clickItem(0); // forward
        SendMsgFriendActivity pickImage = Robolectric.buildActivity(SendMsgFriendActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView recentChats = (ListView) pickImage.findViewById(R.id.list_view);
        tap(recentChats.getAdapter().getView(0, null, recentChats).findViewById(R.id.rl_item));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        await("the image forward arrives", () -> received.size() == 3);
        assertEquals("img", typeOf(received.get(2)));
        ChatRecordDb copy = last(chat); // the forwarder's own copy opens in the viewer too
        assertEquals(3, copy.getChatType());
        tap(chat.chatAdapter.getView(chat.messages.size() - 1, null, chat.mListView).findViewById(R.id.iv_image));
        assertEquals(ChatImagesShowActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // The first picker still exists, and its new-chat link opens the contact list. Picking a
        // contact closes that list and shows the send dialog with the contact's name.
        tap(pick.findViewById(R.id.tv_create_new_chat));
        SelectContactActivity contacts = Robolectric.buildActivity(SelectContactActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup().get();
        ListView friends = (ListView) contacts.findViewById(R.id.list_view);
        tap(friends.getAdapter().getView(0, null, friends).findViewById(R.id.rl_item));
        assertTrue(contacts.isFinishing());
        assertEquals(peerName, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());

        // The group link opens the group picker. A pick likewise closes it and shows the group's
        // name in the dialog.
        tap(contacts.findViewById(R.id.tv_select_group));
        SelectGroupActivity groups = Robolectric.buildActivity(SelectGroupActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        ListView groupList = (ListView) groups.findViewById(R.id.list_view);
        tap(groupList.getAdapter().getView(0, null, groupList).findViewById(R.id.rl_item));
        assertTrue(groups.isFinishing());
        assertEquals("forward group", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }

    /** Long-presses the text of a row and picks an item of its menu. */
    private void menu(ChatActivity chat, int position, int item) throws Exception {
        row(chat, position).findViewById(R.id.tv_msg).performLongClick();
        clickItem(item);
    }

    private static void clickItem(int item) throws Exception {
        // Clicks an item of the newest AlertDialog, then idles the looper so the click's effects
        // land before the caller asserts.
        ShadowAlertDialog dialog = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(item);
        await("the pick", () -> true);
    }

    @Test
    public void multiSelectForwardsAndDeletesTheTickedMessages() throws Exception {
        ChatActivity chat = open();
        long now = System.currentTimeMillis();
        // Four received records a millisecond apart, m0 to m3, oldest first.
        for (int i = 0; i < 4; i++) stored(1, 2, "m" + i, now - 5000 + i);
        chat.onNewIntent(chat.getIntent());

        row(chat, 2).findViewById(R.id.tv_msg).performLongClick();
        clickItem(4); // multi-select from a received message's menu: copy, forward, collect, delete, multi
        assertEquals(View.VISIBLE, chat.mLlSendMore.getVisibility());
        assertEquals(View.GONE, chat.mLlChatInput.getVisibility());
        // Multi-select started from row 2 ticks it, and tapping row 3 adds a second, so two
        // records are picked.
        row(chat, 3).findViewById(R.id.rl_item).performClick();

        chat.findViewById(R.id.iv_send_more_zf).performClick();
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendMsgFriendActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(2, ((List<?>) forward.getSerializableExtra("chatList")).size());
        // a copy, as the system parcels the extras when it starts the screen
        ArrayList<ChatRecordDb> picked = new ArrayList<>((List<ChatRecordDb>) forward.getSerializableExtra("chatList"));

        await("clicks enabled again", () -> true);
        chat.findViewById(R.id.iv_send_more_delete).performClick();
        // Confirming deletes both ticked rows from the list and the table, then leaves
        // multi-select.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        await("the rows deleted", () -> chat.messages.size() == 2);
        assertEquals("m0", chat.messages.get(0).getMsg());
        assertEquals("m1", chat.messages.get(1).getMsg());
        assertEquals(2, DataSupport.where("loginJid = ? and toJid = ?", meJid, peerJid).count(ChatRecordDb.class));
        assertEquals(View.GONE, chat.mLlSendMore.getVisibility());

        // A recent-chat row for the peer is seeded so that it is item 0 in the picker built next.
        ChatItemDb recentChat = new ChatItemDb();
        recentChat.setLoginJid(meJid);
        recentChat.setToJid(peerJid);
        recentChat.setNickName(peerName);
        recentChat.setType("chat");
        recentChat.setTime(now);
        recentChat.save();
        // The picker is built from the multi-select intent, with the saved copy put back as
        // chatList.
        SendMsgFriendActivity pick = Robolectric.buildActivity(SendMsgFriendActivity.class,
                forward.putExtra("chatList", picked)).setup().get();
        ListView recent = (ListView) pick.findViewById(R.id.list_view);
        tap(recent.getAdapter().getView(0, null, recent).findViewById(R.id.rl_item));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_msg)).setText("see these");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        // Waits for at least three messages (the two records and the note), so a repeated note can
        // still show in the exact-list check.
        await("the forward and its note", () -> received.size() >= 3);
        pause();
        List<String> bodies = new ArrayList<>();
        for (Message m : received) bodies.add(m.getBody());
        assertEquals(Arrays.asList("m2", "m3", "see these"), bodies); // the note once, after the records
    }

    @Test
    public void avatarOpensTheProfileAndTheMenuTheChatInfo() throws Exception {
        ChatActivity chat = open();
        FriendDb friend = new FriendDb();
        friend.setLoginJid(meJid);
        friend.setJid(peerJid);
        friend.setName(peerName);
        friend.save();
        stored(1, 2, "hi", System.currentTimeMillis());
        chat.onNewIntent(chat.getIntent());

        // Tapping a received row's avatar opens the friend's profile.
        row(chat, 0).findViewById(R.id.iv_avatar).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());

        // Invoking the toolbar item directly must report handled and open the chat-info screen.
        assertTrue(chat.mToolbar.getMenu().performIdentifierAction(R.id.menu_group_single, 0));
        assertEquals(FriendChatInfoActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manyUnreadShowAJumpToTheFirstOfThem() throws Exception {
        logIn("ua");
        peerJid = newName("ub") + "@" + HOST;
        // 40 received records, with an unread count of 30 on the recent-chat row.
        for (int i = 0; i < 40; i++) stored(1, 2, "u" + i, 1000L * i);
        ChatItemDb item = new ChatItemDb();
        item.setLoginJid(meJid);
        item.setToJid(peerJid);
        item.setNoReadCount(30);
        item.save();
        ChatActivity chat = openChat(peerJid, "ub", "chat").get();

        assertEquals(View.VISIBLE, chat.mTvNoReadMsg.getVisibility());
        assertEquals("30条新消息", chat.mTvNoReadMsg.getText().toString());
        // With 30 unread, the screen loads those 30 rather than its first page of 20, and shows
        // the jump label with the count.
        assertEquals(30, chat.messages.size());
        chat.mTvNoReadMsg.performClick();
        assertEquals(View.GONE, chat.mTvNoReadMsg.getVisibility());
        // Tapping the label hides it and writes the unread count back as 0.
        assertEquals(0, DataSupport.findAll(ChatItemDb.class, item.getId()).get(0).getNoReadCount());
    }
}
