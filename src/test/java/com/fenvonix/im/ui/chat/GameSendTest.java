/*
 * Drives each game's red packet from a game group's chat through its send screen, the pay password
 * pad and delivery to the room. gameChat stores a room owned by a peer, makes it live on the XMPP
 * server and opens the app user's chat in it. sendScreen opens the game's send screen, shown waits
 * for the paid packet in both the chat list and the owner's stanzas, and grab opens and grabs it.
 * gameChat fills the ownerGot and game fields that the later steps read, so each test calls it
 * first.
 */
package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;
import com.fenvonix.im.ui.chat.game.SendRedCaiActivity;
import com.fenvonix.im.ui.chat.game.SendRedCowActivity;
import com.fenvonix.im.ui.chat.game.SendRedHuNanActivity;
import com.fenvonix.im.ui.chat.game.SendRedThunderActivity;
import com.fenvonix.im.ui.chat.game.SendThunderSerialActivity;
import com.fenvonix.im.ui.chat.widget.RedEnveGetDialog;

import java.time.Duration;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Game red packets sent from the chat screen of a game group, paid through the backend stand-in,
 * shown in the group chat and grabbed there.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSendTest extends GameTestSupport {

    /**
     * Stanzas the owner's connection receives from the moment gameChat starts collecting; shown
     * and the bull test expect the red packet to be the first and only entry.
     */
    private List<Message> ownerGot;
    /**
     * The room of the current test, also kept in a local by gameChat; the bull test takes the room
     * name from its jid.
     */
    private GroupChatsDb game;

    /** The chat of a game room in Prosody and the backend: a peer owns it, the app's user is a funded member with a pay password. */
    private ChatActivity gameChat(String type) throws Exception {
        // Logging in comes first, because gameRoom, fund and payPassword all act for the app user.
        logIn("gp");
        String owner = newName("go");
        XMPPTCPConnection c = peer(owner);
        GroupChatsDb g = game = gameRoom(type, owner, owner, me);
        // The owner's own connection creates the room under the jid the backend gave it, with the
        // owner's name as nickname.
        MultiUserChat room = MultiUserChatManager.getInstanceFor(c).getMultiUserChat(g.getJid());
        room.create(owner);
        // Submitting the default form unchanged finishes creating the room, so it can be joined
        // before the chat opens.
        room.sendConfigurationForm(room.getConfigurationForm().createAnswerForm());
        // Collecting starts before the app joins, so nothing the room sends to the owner after the
        // join can be missed.
        ownerGot = collect(c);
        // 300 covers every amount the tests pay, from 8 up to 99.
        fund(me, token(me), "300");
        // Sets the pay password to 123456, the one every successful pay call enters.
        payPassword(me);
        ChatActivity chat = openChat(g.getJid(), g.getName(), "groupchat").get();
        // Two occupants means the owner and the app user, so a packet sent after this point
        // reaches the owner in the room.
        await("the join", () -> room.getOccupants().size() == 2);
        return chat;
    }

    /** The game's send screen that the more panel's red packet item opens. */
    private <T extends Activity> T sendScreen(ChatActivity chat, Class<T> cls) throws Exception {
        // The red packet item checks the pay password before it starts the game's screen, so the
        // start intent appears only after a wait.
        clickMore(chat, R.string.chat_more_keyboard_send_red);
        await("the pay password check", () -> shadowOf(chat).peekNextStartedActivity() != null);
        return opened(chat, cls);
    }

    /** The packet the chat shows once paid, also sent to the room. */
    private ChatRecordDb shown(ChatActivity chat, Activity send) throws Exception {
        await("the packet in the chat", () -> packetAt(chat) >= 0);
        // A paid send screen finishes itself; still being open after the packet appears would fail
        // here.
        assertTrue(send.isFinishing());
        ChatRecordDb packet = chat.messages.get(packetAt(chat));
        await("the packet in the room", () -> !ownerGot.isEmpty());
        // The room message's type is "red" followed by the packet's id, which ties the owner's
        // stanza to the chat record.
        assertEquals("red" + packet.getRedEnveId(), typeOf(ownerGot.get(0)));
        return packet;
    }

    /** Where the chat list shows the packet (after the join tip), or -1. */
    private static int packetAt(ChatActivity chat) {
        // Returns the first record that carries a red envelope id, or -1 if none does; records
        // without one, such as the join tip, are skipped.
        for (int i = 0; i < chat.messages.size(); i++) if (chat.messages.get(i).getRedEnveId() != null) return i;
        return -1;
    }

    /** Opens the packet in the chat list and grabs it; the detail screen opens on the grab, once, also when the sound fails. */
    private void grab(ChatActivity chat, boolean soundFails) throws Exception {
        // Every sound the grab plays lasts 10 ms with no preparation delay; when soundFails it
        // reports an error 5 ms in, so the grab is also checked on the sound's error path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(10, 0);
            if (soundFails) sound.scheduleErrorAtOffset(5, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return sound;
        });
        // Builds the packet's row through the adapter and clicks its grab icon as a tap on the
        // list would.
        chat.chatAdapter.getView(packetAt(chat), null, chat.mListView).findViewById(R.id.iv_get_red).performClick();
        await("the open dialog", () -> ShadowDialog.getLatestDialog() instanceof RedEnveGetDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_open)); // past CommonUtils.isFastClick of the tap before
        // Each poll moves the main looper on by 50 ms, letting the short sound end or fail and the
        // posted start of the detail screen run.
        await("the grab", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity takes the intent off the queue, so the null check after another
        // 50 ms shows the detail screen was started only once.
        assertEquals(RedPackDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNull(shadowOf(chat).getNextStartedActivity());
        // After the grab the stored record is marked as grabbed with "1".
        assertEquals("1", chat.messages.get(packetAt(chat)).getIsRedGrap());
    }

    @Test
    public void aMinesweeperPacketKeepsItsRangeNeedsItsMineAndThePayPasswordAndIsGrabbed() throws Exception {
        ChatActivity chat = gameChat(AppConstants.CODE_ONE);
        SendRedThunderActivity send = sendScreen(chat, SendRedThunderActivity.class);
        assertEquals("红包发布范围:10-100元", text(send, R.id.tv_red_fanwei));
        // The mine text reads "null" until the room's detail has arrived, and the checks below
        // need the screen set up from that detail.
        await("the room's detail", () -> !text(send, R.id.tv_red_muli).contains("null"));
        int shown = ShadowToast.shownToastCount();
        // 150 is above the room's 10-100 range: exactly one toast, and the amount field is
        // cleared.
        type(send, R.id.et_total_amount, "150");
        assertEquals(shown + 1, ShadowToast.shownToastCount()); // once, though the detail set the screen up again
        assertEquals("金额范围为:10-100元", toast());
        assertEquals("", text(send, R.id.et_total_amount));
        type(send, R.id.et_total_amount, "5");
        // The amount of 5 alone does not enable sending while the mine number is empty.
        assertFalse(send.findViewById(R.id.btn_send).isEnabled()); // no mine number yet
        // Typing "37" leaves only the last digit, 7, because the mine number holds a single digit.
        type(send, R.id.et_thunder_num, "37");
        assertEquals("7", text(send, R.id.et_thunder_num));
        int toasts = ShadowToast.shownToastCount();
        tap(send, R.id.btn_send); // below the room's range
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("金额范围为:10-100元", toast());
        // With 5 below the range the sum stays at 0.00 rather than showing the amount.
        assertEquals("0.00", text(send, R.id.tv_sum));
        type(send, R.id.et_total_amount, "20");
        tap(send, R.id.btn_send);

        // 111111 is not the password set by payPassword, so a wrong-password dialog is expected.
        pay("111111");
        await("the wrong password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "支付密码错误，请重试".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the error dialog brings the password pad back, so the right password can be
        // entered on the same send.
        layout();
        assertTrue(shadowOf(chat.getApplication()).getLatestPopupWindow().isShowing());
        pay("123456");
        ChatRecordDb packet = shown(chat, send);
        // The packet's message is the amount and the mine number joined by " - ".
        assertEquals("20 - 7", packet.getRedEnveMessage());
        grab(chat, false);
    }

    @Test
    public void aHuNanPacketIsSentAndGrabbed() throws Exception {
        // The HuNan game is grabbed with the sound failing, so the detail screen must open once
        // even on the error path.
        ChatActivity chat = gameChat(AppConstants.CODE_SIX);
        SendRedHuNanActivity send = sendScreen(chat, SendRedHuNanActivity.class);
        type(send, R.id.et_total_amount, "30");
        type(send, R.id.et_thunder_num, "5");
        tap(send, R.id.btn_send);
        pay("123456");
        assertEquals("30 - 5", shown(chat, send).getRedEnveMessage());
        grab(chat, true);
    }

    @Test
    public void aSerialMinePacketTellsTheRoomsRangeAndIsSentWithItsCountAndMines() throws Exception {
        // The serial mine game checks the same 10-100 range toast as the minesweeper game.
        ChatActivity chat = gameChat(AppConstants.CODE_THREE);
        SendThunderSerialActivity send = sendScreen(chat, SendThunderSerialActivity.class);
        type(send, R.id.et_total_amount, "150");
        assertEquals("金额范围为:10-100元", toast());
        type(send, R.id.et_total_amount, "25");
        // Choosing the second entry of the count dialog gives a count of 6.
        tap(send, R.id.ll_select_count);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("6", text(send, R.id.et_count));
        // The second entry of the mine dialog selects a mode that needs two mine digits.
        tap(send, R.id.ll_thunder_num);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(send, R.id.et_many_thunder, "3");
        // One digit is not enough for the two-mine mode chosen above, so sending stays off until
        // "38" is typed.
        assertFalse(send.findViewById(R.id.btn_send).isEnabled()); // two mines for 2中2
        type(send, R.id.et_many_thunder, "38");
        tap(send, R.id.btn_send);
        pay("123456");
        assertEquals("25 - 38", shown(chat, send).getRedEnveMessage());
    }

    @Test
    public void aBullBullPacketNeedsACountWithinTheRoomAndIsSent() throws Exception {
        ChatActivity chat = gameChat(AppConstants.CODE_TWO);
        SendRedCowActivity send = sendScreen(chat, SendRedCowActivity.class);
        // The room allows exactly 2 packets, shown as the range "2-2".
        await("the room's size", () -> text(send, R.id.tv_red_count).endsWith("2-2"));
        // A count of 3 is outside 2-2 and is rejected with a toast.
        type(send, R.id.et_count, "3");
        assertEquals("红包个数范围为2-2个", toast());
        type(send, R.id.et_count, "2");
        type(send, R.id.et_tai, "8");
        tap(send, R.id.ll_double);
        // The first entry of the double dialog picks the option whose label ends the message,
        // giving "8 - " plus that label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(send, R.id.btn_send);
        pay("123456");
        assertEquals("8 - 翻倍", shown(chat, send).getRedEnveMessage());

        // a game result that another user, not the server, sends is not passed on to the room as the user's
        peer(newName("gx")).sendStanza(typed(meJid, Message.Type.chat,
                "{\"roomName\":\"" + game.getJid().split("@")[0] + "\",\"msg\":\"牛牛结果\",\"data\":[]}", "game_cow_result"));
        // After the pause the owner has still only the packet, so the game result from the outside
        // user was not relayed to the room.
        pause();
        assertEquals(1, ownerGot.size());
    }

    @Test
    public void aCaiPacketOfTheRoomsAmountIsSent() throws Exception {
        ChatActivity chat = gameChat(AppConstants.CODE_FIVE);
        SendRedCaiActivity send = sendScreen(chat, SendRedCaiActivity.class);
        // Sending is off until an amount is chosen from the room's list.
        assertFalse(send.findViewById(R.id.btn_send).isEnabled());
        tap(send, R.id.ll_money);
        // The first amount entry is 99, shown as 99.00 and sent as "99".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("99.00", text(send, R.id.tv_sum));
        tap(send, R.id.btn_send);
        pay("123456");
        assertEquals("99", shown(chat, send).getRedEnveMessage());
    }
}
