/*
 * Tests the payment features reached from the chat screen's more panel: sending a red packet,
 * receiving and grabbing one, the send screen's input limits, the transfer entry and the balance
 * dialog. Most tests log in, make a peer with its own Smack connection whose incoming messages are
 * collected, and open ChatActivity on that peer. Funds and pay passwords are set through backend
 * HTTP calls. Screens that the chat starts are rebuilt from the captured Intent with Robolectric,
 * so a flow can go on across activities. A packet travels as a chat message whose type is "red"
 * followed by the packet id, and the tests match that id against the backend record and the chat's
 * list.
 */
package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.activity.PackReceiveRecordActivity;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;
import com.fenvonix.im.ui.chat.activity.SendRedEnvelopeActivity;
import com.fenvonix.im.ui.chat.widget.RedEnveGetDialog;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.main.activity.TransferActivity;
import com.fenvonix.im.utils.DateUtils;

import java.time.Duration;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Red packets, transfer and balance from the chat screen, paid through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRedPacketTest extends ChatTestSupport {

    /**
     * Set by open(); peerName is the local name and peerJid adds the host.
     */
    private String peerName, peerJid;
    private XMPPTCPConnection other;
    /**
     * Everything the peer's connection receives, as gathered by collect().
     */
    private List<Message> received;

    /**
     * Must run before a test reads peerName, other or received, because it is what sets them.
     */
    private ChatActivity open() throws Exception {
        logIn("pa");
        peerName = newName("pb");
        peerJid = peerName + "@" + HOST;
        other = peer(peerName);
        received = collect(other);
        return openChat(peerJid, peerName, "chat").get();
    }

    /**
     * Gives the account the pay password 123456; the keypad presses in sendPacket and the md5 sign
     * in the grab test rely on that exact value.
     */
    private static void payPassword(String account, String token) throws Exception {
        backend("POST", "9999/account/api/user/v1/updatePayPassword.html", "username", account, "token", token,
                "payPassword", "123456");
    }

    /** The send screen that the chat started, built as the system would. */
    private static SendRedEnvelopeActivity sendScreen(ChatActivity chat) {
        // getNextStartedActivity consumes the queued intent, so each started screen can be built
        // from it only once.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendRedEnvelopeActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist as they
        // would on screen.
        return Robolectric.buildActivity(SendRedEnvelopeActivity.class, next).setup().get();
    }

    /** A funded user with a pay password taps 红包 in the chat and pays amount with note; the send screen. */
    private SendRedEnvelopeActivity sendPacket(ChatActivity chat, String amount, String note) throws Exception {
        String token = token(me);
        // Funds me with 50, enough for the 1.5 and 1 that callers send.
        fund(me, token, "50");
        payPassword(me, token);
        clickMore(chat, R.string.chat_more_keyboard_send_red);
        // The chat checks the pay password before it starts the send screen, so this waits until
        // an activity is queued; peek leaves it in place for sendScreen.
        await("the pay password check", () -> shadowOf(chat).peekNextStartedActivity() != null);
        SendRedEnvelopeActivity send = sendScreen(chat);
        ((EditText) send.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) send.findViewById(R.id.et_leave_message)).setText(note);
        tap(send.findViewById(R.id.btn_send));
        // Tapping send shows the keypad as a popup, taken here as the latest popup of the
        // application.
        PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = ((VirtualKeyboardView) pad.getContentView().findViewById(R.id.virtualKeyboardView)).getGridView();
        // Grid positions 0 to 5 are the keys 1 to 6, so the six presses enter 123456, the password
        // payPassword set.
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) keys.performItemClick(null, key, key); // 1 2 3 4 5 6
        return send;
    }

    @Test
    public void aPacketPaidWithThePayPasswordIsSentAndItsTakingIsTold() throws Exception {
        ChatActivity chat = open();
        SendRedEnvelopeActivity send = sendPacket(chat, "1.5", "gift");

        await("the peer gets the packet", () -> !received.isEmpty());
        assertTrue(typeOf(received.get(0)), typeOf(received.get(0)).startsWith("red"));
        assertEquals("gift", received.get(0).getBody());
        assertTrue(send.isFinishing());
        // The type is "red" followed by the id, so substring(3) strips the three-letter prefix;
        // for example "red42" gives "42".
        String packId = typeOf(received.get(0)).substring(3);
        // The row that find picks for chat type 6 in the sender's chat carries the same packet id.
        assertEquals(packId, chat.messages.get(find(chat, 6)).getRedEnveId());

        // The peer takes the packet through the backend; the sender's chat then shows a tip row of
        // type 2 and chat type 6.
        backend("POST", "9999/account/api/redPack/v1/receiveRedPack.html", "username", peerName, "token", token(peerName),
                "jid", peerName, "redPackId", packId);
        await("the taken tip", () -> last(chat).getType() == 2 && last(chat).getChatType() == 6);
        // Builds a fresh view for the last row and taps its tip area, which starts
        // RedPackDetailActivity.
        chat.chatAdapter.getView(chat.messages.size() - 1, null, chat.mListView).findViewById(R.id.ll_red_pack_tips).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedPackDetailActivity.class.getName(), detail.getComponent().getClassName());

        RedPackDetailActivity mine = Robolectric.buildActivity(RedPackDetailActivity.class, detail).setup().get();
        TextView told = (TextView) mine.findViewById(R.id.tv_shuoming);
        await("the packet's detail", () -> told.length() > 0);
        JSONObject pack = backend("GET", "9999/account/api/redPack/v1/redPackRecord.html", "username", me, "token", token(me),
                "redPackId", packId).getJSONObject("data");
        long taken = pack.getJSONArray("redPackRecord").getJSONObject(0).getLongValue("createDate");
        // The expected span is worked out the way the screen does it: the take date minus the
        // packet's create date, passed to DateUtils.formatTimeSpan with 4.
        String took = DateUtils.formatTimeSpan(taken, pack.getJSONObject("redPack").getLongValue("createdate"), 4);
        // The amount 1.5 is shown with two decimals, as 1.50.
        assertEquals("1个红包共1.50元，" + took + "被抢光", told.getText().toString());
        tap(mine.findViewById(R.id.tv_look_mine));
        PackReceiveRecordActivity records = Robolectric.buildActivity(PackReceiveRecordActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        tap(records.findViewById(R.id.iv_more));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // sent packets
        ListView list = (ListView) records.findViewById(R.id.list_view);
        await("my sent packets", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView shares = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_shuliang);
        // One packet with one share, and that share taken, reads "1/1".
        assertEquals("1/1", shares.getText().toString());
        assertEquals(records.getString(R.string.pack_record_title_send),
                ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void onlyTheChatInFrontOpensTheSendScreenAndSendsThePacket() throws Exception {
        logIn("fa");
        String underName = newName("fu");
        List<Message> underGot = collect(peer(underName));
        // Opened and then paused, so it sits beneath the next chat. The test checks that only the
        // front chat acts: this one starts nothing, has no chat-type-6 row, and its peer gets
        // nothing.
        ChatActivity under = openChat(underName + "@" + HOST, underName, "chat").pause().get(); // a chat beneath
        peerName = newName("fb");
        received = collect(peer(peerName));
        ChatActivity chat = openChat(peerName + "@" + HOST, peerName, "chat").get();
        sendPacket(chat, "1", "");

        await("the peer gets the packet", () -> !received.isEmpty());
        assertEquals(null, shadowOf(under).peekNextStartedActivity());
        assertEquals(-1, find(under, 6));
        assertTrue(underGot.isEmpty());
    }

    @Test
    public void aReceivedPacketOpensIsGrabbedAndShowsItsDetail() throws Exception {
        ChatActivity chat = open();
        String peerToken = token(peerName);
        fund(peerName, peerToken, "20");
        payPassword(peerName, peerToken);
        // The sign is the md5 of username, money, packType, type, totle and payType in that order,
        // then the md5 of the pay password; each part must equal its request parameter below.
        String sign = md5(peerName + "2.00" + "0" + "0" + "1" + "BALANCE" + md5("123456"));
        JSONObject sent = backend("POST", "9999/account/api/redPack/v1/sendRedPack.html", "username", peerName,
                "token", peerToken, "sign", sign, "tousername", meJid, "roomNo", "", "money", "2.00", "packType", "0",
                "type", "0", "totle", "1", "payType", "BALANCE", "remark", "for you");
        String packId = sent.getJSONObject("data").getString("redPackId");
        // The backend only records the packet; the peer still has to send the chat message typed
        // "red" plus the id for the app to show it.
        other.sendStanza(typed(meJid, Message.Type.chat, "for you", "red" + packId));
        await("the packet in the list", () -> packetRow(chat, packId) >= 0);
        int row = packetRow(chat, packId);

        // Gives every media source a duration of 10 ms and no preparation delay, so the grab sound
        // can finish under Robolectric's player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
        tap(chat.chatAdapter.getView(row, null, chat.mListView).findViewById(R.id.iv_get_red));
        // the progress dialog shows while the backend is asked; the open dialog follows its answer
        await("the open dialog", () -> ShadowDialog.getLatestDialog() instanceof RedEnveGetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog open = ShadowDialog.getLatestDialog();
        tap(open.findViewById(R.id.iv_open));
        // Moves the main looper clock 200 ms, so that work delayed after the open tap can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await("the grab and its sound", () -> {
            // Each poll moves the clock another 50 ms, well past the 10 ms sound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the sound plays to its end
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        Intent detailIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedPackDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The grabbed row is marked with isRedGrap "1".
        assertEquals("1", chat.messages.get(row).getIsRedGrap());

        RedPackDetailActivity detail = Robolectric.buildActivity(RedPackDetailActivity.class, detailIntent).setup().get();
        TextView myAmount = (TextView) detail.findViewById(R.id.tv_my_receive_money);
        await("the packet's detail", () -> myAmount.length() > 0);
        // A single packet of 2.00 gives the whole amount to this one receiver.
        assertEquals("2.00", myAmount.getText().toString());
        assertEquals("for you", ((TextView) detail.findViewById(R.id.tv_message)).getText().toString());
        tap(detail.findViewById(R.id.tv_look_mine));
        PackReceiveRecordActivity records = Robolectric.buildActivity(PackReceiveRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = (ListView) records.findViewById(R.id.list_view);
        await("my received packets", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /** The list position of the received packet with that id, or -1. */
    private static int packetRow(ChatActivity chat, String packId) {
        for (int i = 0; i < chat.messages.size(); i++) {
            // Only rows of type 1 count, so a row of another type that carries the same id is
            // skipped.
            if (chat.messages.get(i).getType() == 1 && packId.equals(chat.messages.get(i).getRedEnveId())) return i;
        }
        return -1;
    }

    @Test
    public void theSendScreenKeepsItsAmountAndCountRules() throws Exception {
        ChatActivity chat = open();
        payPassword(me, token(me));
        clickMore(chat, R.string.chat_more_keyboard_send_red);
        await("the pay password check", () -> shadowOf(chat).peekNextStartedActivity() != null);
        SendRedEnvelopeActivity single = sendScreen(chat);
        ((EditText) single.findViewById(R.id.et_amount)).setText("250");
        assertEquals("单个红包金额不能大于200元", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) single.findViewById(R.id.et_amount)).getText().toString());

        // Built directly, not through the chat, with chatType groupchat and a gid of "nogroup". A
        // group packet needs a count, so a total amount alone brings the toast that the count
        // cannot be empty.
        Intent groupIntent = new Intent(chat, SendRedEnvelopeActivity.class).putExtra("chatType", "groupchat").putExtra("gid", "nogroup");
        SendRedEnvelopeActivity group = Robolectric.buildActivity(SendRedEnvelopeActivity.class, groupIntent).setup().get();
        ((EditText) group.findViewById(R.id.et_total_amount)).setText("3");
        tap(group.findViewById(R.id.btn_send));
        assertEquals("红包个数不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferOpensTheTransferScreenAndBalanceShowsTheAmount() throws Exception {
        ChatActivity chat = open();
        clickMore(chat, R.string.chat_more_keyboard_transfer);
        // Unlike the red packet entry, transfer starts TransferActivity right away, with no
        // pay-password wait.
        Intent transfer = shadowOf(chat).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());

        fund(me, token(me), "12.5");
        String room = newName("game") + AppConstants.MUC_DOMAIN_SUFFIX;
        GroupChatsDb game = new GroupChatsDb();
        game.setLoginJid(meJid);
        game.setJid(room);
        game.setName("game");
        // Only a local group row of type CODE_ONE is stored and no room is created; the balance
        // entry is reached from this group chat.
        game.setGroupType(AppConstants.CODE_ONE);
        game.save();
        ChatActivity gameChat = openChat(room, "game", "groupchat").get();
        clickMore(gameChat, R.string.chat_more_keyboard_yue);
        await("the balance", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The funded 12.5 is shown with two decimals, followed by 元.
        assertEquals("12.50元", message.getText().toString());
    }
}
