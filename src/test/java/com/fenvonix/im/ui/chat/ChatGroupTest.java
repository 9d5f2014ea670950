/*
 * Tests the group chat screen against a live multi-user room. room() makes each room with a
 * separate Smack connection, registers it with the backend and stores a matching GroupChatsDb row.
 * Each test then opens ChatActivity on that room and, where it needs to, waits until the app's
 * user is the room's second occupant. The tests drive the screen, or act as the owner or the
 * backend, and check what the room hears, the widgets, the stored records and the toasts. room()
 * sets the owner name and the owner's room handle for each test; helpers such as logIn, peer,
 * openChat, await and tap are inherited from ChatTestSupport.
 */
package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.group.GroupChatInfoActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The group chat screen: the app's user in a MUC room of Prosody that a plain Smack client owns,
 * the room also known to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupTest extends ChatTestSupport {

    /**
     * Owner's nickname and user name, set by room(); the mention test picks this member and the
     * at-me test sends as it.
     */
    private String owner;
    /**
     * The owner's own handle on the room: joined() counts its occupants, and tests listen to it or
     * send through it.
     */
    private MultiUserChat ownerRoom;

    /** A room of a new owner with the app's user as member; secret non-empty makes it password protected. */
    private String room(String secret) throws Exception {
        logIn("ga");
        owner = newName("go");
        XMPPTCPConnection c = peer(owner);
        String name = newName("r");
        String roomJid = name + AppConstants.MUC_DOMAIN_SUFFIX;
        ownerRoom = MultiUserChatManager.getInstanceFor(c).getMultiUserChat(roomJid);
        // The new room stays locked to other users until a configuration form is submitted, so
        // sendConfigurationForm below is needed even when there is no password.
        ownerRoom.create(owner);
        Form form = ownerRoom.getConfigurationForm().createAnswerForm();
        // An empty secret keeps the default form, so there is no password: room("") in the first
        // three tests, room("s3cret") in the two password tests.
        if (!secret.isEmpty()) {
            form.setAnswer("muc#roomconfig_passwordprotectedroom", true);
            form.setAnswer("muc#roomconfig_roomsecret", secret);
        }
        ownerRoom.sendConfigurationForm(form);
        Map<String, Object> body = new HashMap<>();
        body.put("owner", owner);
        body.put("members", Arrays.asList(owner, me));
        // Tells the backend about the room under its local name, with the owner and the members
        // owner and me.
        stub("_stub/room/" + name, body);
        GroupChatsDb group = new GroupChatsDb();
        group.setLoginJid(meJid);
        group.setJid(roomJid);
        group.setName(name);
        group.setMyNickName(me);
        group.setGroupType(AppConstants.CODE_ZERO);
        // The stored password is empty even for a protected room; the password tests rely on this
        // to see the question dialog.
        group.setPasswd("");
        group.save();
        return roomJid;
    }

    private boolean joined() {
        // Two occupants means the owner plus the app's user; any other count, a third occupant
        // included, reads as not yet joined.
        return ownerRoom.getOccupants().size() == 2;
    }

    @Test
    public void aMentionPickedAfterTypingAtIsSentAsAtMessage() throws Exception {
        String roomJid = room("");
        ChatActivity chat = openChat(roomJid, "room", "groupchat").get();
        await("joined", this::joined);
        // A copy-on-write list, because the listener adds on Smack's thread while await reads on
        // the test thread.
        List<Message> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        ownerRoom.addMessageListener(heard::add);

        // Typing a trailing @ opens the member picker; the next assertion checks that
        // GroupChatInfoActivity was started.
        chat.mEtInputMsg.append("hi @");
        assertEquals(GroupChatInfoActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Posts the event the picker would send, with code 141, display name "boss" and the owner
        // as the picked member; the screen appends "@boss " to the input.
        EventBus.getDefault().post(new EventCommon(141, "boss", owner)); // the member list's pick
        assertEquals("hi @boss ", chat.mEtInputMsg.getText().toString());
        tap(chat.mBtnSendMsg);

        await("the room hears it", () -> !heard.isEmpty());
        assertEquals("hi @boss ", heard.get(0).getBody());
        // The sent message's type is "att" followed by the picked member, and its subject carries
        // the sender, me.
        assertEquals("att" + owner, typeOf(heard.get(0)));
        assertEquals(me, heard.get(0).getSubject());
        assertEquals(7, last(chat).getChatType());
    }

    @Test
    public void aMentionOfMeShowsAJumpToItWhenTheChatOpens() throws Exception {
        String roomJid = room("");
        ChatActivity chat = openChat(roomJid, "room", "groupchat").get();
        await("joined", this::joined);
        // Built as the owner's mention of me: the body starts with @me, the type is "att" plus me,
        // and the subject is the owner.
        Message at = typed(roomJid, Message.Type.groupchat, "@" + me + " look", "att" + me);
        at.setSubject(owner);
        ownerRoom.sendMessage(at);
        await("the mention", () -> last(chat).getChatType() == 7);

        // Replaying the activity's own intent through onNewIntent acts as reopening the chat,
        // which must show the at-me banner.
        chat.onNewIntent(chat.getIntent()); // the chat opened again
        assertEquals(View.VISIBLE, chat.mTvNoReadMsg.getVisibility());
        assertEquals(chat.getString(R.string.chat_at_me), chat.mTvNoReadMsg.getText().toString());
        tap(chat.mTvNoReadMsg);
        assertEquals(View.GONE, chat.mTvNoReadMsg.getVisibility());
        // After the banner is tapped, no ChatRecordDb row is left with atIsRead "0".
        assertEquals(0, DataSupport.where("atIsRead = ?", "0").count(ChatRecordDb.class));

        // the row, reused for a stored member before the owner's profile arrives, keeps that member's avatar
        GroupMemberDb zed = new GroupMemberDb();
        zed.setLoginJid(meJid);
        zed.setGid(roomJid);
        zed.setJid("zed@" + HOST);
        zed.setAvatarPath("zed.png");
        zed.save();
        ChatRecordDb mention = chat.messages.get(find(chat, 7));
        // Removes the stored member row of the mention's sender, so the first binding below finds
        // no profile for it.
        DataSupport.deleteAll(GroupMemberDb.class, "jid = ?", mention.getGroupChatFromJid());
        View row = chat.chatAdapter.getView(find(chat, 7), null, chat.mListView);
        mention.setGroupChatFromJid(zed.getJid());
        // Rebinds the same row, now passed as convertView, for zed, whose stored avatar is
        // zed.png.
        chat.chatAdapter.getView(find(chat, 7), row, chat.mListView);
        pause();
        pause();
        Object avatar = row.findViewById(R.id.iv_avatar).getTag(); // Glide's request for the view
        // Reads the private "model" field of the view's tag by reflection; the test expects the
        // avatar path of the member bound last.
        Field model = avatar.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("zed.png", model.get(avatar));
    }

    @Test
    public void theOwnerMutingTheGroupLocksTheInputAndHidesPictures() throws Exception {
        String roomJid = room("");
        ChatActivity chat = openChat(roomJid, "room", "groupchat").get();
        await("joined", this::joined);
        assertTrue(chat.mEtInputMsg.isEnabled());

        // Sets isGag to 1 for the room's local part, the text before @; the screen then disables
        // input, shows the forbid hint and adds a record of chat type 12.
        backend("POST", "9090/plugins/restapi/v1/chatrooms/updateRoomGag", "isGag", "1", "roomName", roomJid.split("@")[0]);
        await("muted", () -> !chat.mEtInputMsg.isEnabled());
        assertEquals(chat.getString(R.string.chat_group_forbid_hint), chat.mEtInputMsg.getHint().toString());
        assertEquals(12, last(chat).getChatType());

        // isGag 0 lifts it, and the input is enabled again.
        backend("POST", "9090/plugins/restapi/v1/chatrooms/updateRoomGag", "isGag", "0", "roomName", roomJid.split("@")[0]);
        await("unmuted", () -> chat.mEtInputMsg.isEnabled());
    }

    @Test
    public void aGroupWithAPasswordAsksForItAndJoinsWithIt() throws Exception {
        String roomJid = room("s3cret");
        ChatActivity chat = openChat(roomJid, "room", "groupchat").get();
        // Waits for a dialog, because the stored password is empty while the room wants one.
        await("the password question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("s3cret");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("joined", this::joined);
        // A right password joins the room and leaves the chat open.
        assertFalse(chat.isFinishing());
    }

    @Test
    public void aWrongGroupPasswordClosesTheChat() throws Exception {
        String roomJid = room("s3cret");
        ChatActivity chat = openChat(roomJid, "room", "groupchat").get();
        await("the password question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("wrong");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A wrong password finishes the chat and shows the chat_group_in_passwd_error toast.
        await("closed", chat::isFinishing);
        assertEquals(chat.getString(R.string.chat_group_in_passwd_error), ShadowToast.getTextOfLatestToast());
    }
}
