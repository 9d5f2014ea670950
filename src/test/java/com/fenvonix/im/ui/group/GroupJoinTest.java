/*
 * Covers the group QR code screen, joining another account's room through SwapAddGroupActivity,
 * and setting a room password. joinScreen builds the JSON that the join screen reads from its info
 * extra. othersRoom makes a room owned by a fresh account and returns it through that owner's
 * connection, so a test can count occupants from the owner's side. Joins and password changes
 * reach the XMPP server asynchronously, so results are awaited on toasts, started activities or
 * local rows before they are asserted.
 */
package com.fenvonix.im.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;
import com.zxing.MipcaActivityCapture;

import java.io.File;
import java.util.List;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The group's QR code, joining a group by its code, and the group password. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest extends GroupTestSupport {

    /** The join screen for a scanned room (what a group code or the group search hands it). */
    private SwapAddGroupActivity joinScreen(String room, String name) {
        // The info extra is a JSON string. gname is URL-encoded, gid is the room jid, and currnum
        // is the member count the screen formats with swap_add_group_num.
        JSONObject info = new JSONObject();
        info.put("url", "");
        info.put("gname", CommonUtils.urlEncode(name));
        info.put("currnum", "1");
        info.put("gid", room);
        return Robolectric.buildActivity(SwapAddGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SwapAddGroupActivity.class).putExtra("info", info.toJSONString())).setup().get();
    }

    /** A room of another account (not yet the app user's), known to the backend. */
    private MultiUserChat othersRoom(String name, String secret) throws Exception {
        // A fresh owner name keeps each room apart from other tests' rooms. The owner's connection
        // is taken as the last one in peers, which relies on othersGroup having just added it.
        String owner = newName("qo");
        String room = othersGroup(owner, name, AppConstants.CODE_ZERO, secret, false);
        return MultiUserChatManager.getInstanceFor(peers.get(peers.size() - 1)).getMultiUserChat(room);
    }

    @Test
    public void theGroupCodeIsShownSavedAndTheScannerOpens() throws Exception {
        logIn("qc");
        String room = ownGroup("Code", friend("qf"));
        GroupChatInfoActivity info = settings(room, "Code");
        // The QR code row is visible for a room the app user owns.
        assertEquals(View.VISIBLE, info.mLlGroupQrCode.getVisibility());
        tap(info.mLlGroupQrCode);
        GroupQRCodeActivity code = Robolectric.buildActivity(GroupQRCodeActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("Code", code.mTvGroupName.getText().toString());
        // The QR bitmap is made during setup(), so it must exist right after the screen is built.
        assertNotNull(((BitmapDrawable) code.mIvQrCode.getDrawable()).getBitmap());

        tap(code.findViewById(R.id.btn_save));
        // Saving writes a file under EXTERNAL_STORAGE_ROOT_DIR whose name is the group name
        // followed by the group_qr_name string, here "Code" plus that string.
        assertTrue(new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR + "Code" + code.getString(R.string.group_qr_name)).isFile());
        // The swap button opens the scanner screen from the QR screen.
        tap(code.findViewById(R.id.btn_swap));
        assertEquals(MipcaActivityCapture.class.getName(), nextScreen(code));
    }

    @Test
    public void aScannedGroupIsJoinedAndItsChatOpens() throws Exception {
        logIn("qj");
        // An empty secret leaves the room open, so the join is expected to succeed.
        MultiUserChat ownerRoom = othersRoom("Open", "");
        String room = ownerRoom.getRoom();
        SwapAddGroupActivity join = joinScreen(room, "Open");
        assertEquals("Open", join.mTvGroupName.getText().toString());
        // The "1" passed as currnum in joinScreen comes back formatted through swap_add_group_num.
        assertEquals(join.getString(R.string.swap_add_group_num, "1"), join.mTvNumber.getText().toString());

        tap(join.mBtnAddGroup);
        // Joining waits on the server, so the started chat is polled for before it is taken.
        await("the chat", () -> shadowOf(join).peekNextStartedActivity() != null);
        Intent chat = shadowOf(join).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room, chat.getStringExtra("jid"));
        assertEquals("Open", chat.getStringExtra("name"));
        // Two occupants, seen from the owner's own MultiUserChat: the owner and the app user who
        // just joined.
        assertEquals(2, ownerRoom.getOccupants().size());
        // The local row is written after the join, with the scanned name and the ordinary
        // CODE_ZERO type.
        await("the group's details", () -> {
            List<GroupChatsDb> g = DataSupport.where("loginJid = ? and jid = ?", meJid, room).find(GroupChatsDb.class);
            return g.size() == 1 && "Open".equals(g.get(0).getName()) && AppConstants.CODE_ZERO.equals(g.get(0).getGroupType());
        });
    }

    @Test
    public void aGroupWithAPasswordIsNotJoinedWithoutIt() throws Exception {
        logIn("qp");
        // The join screen sends no password to a room that has one, so the server refuses the
        // join.
        MultiUserChat ownerRoom = othersRoom("Locked", "s3cret");
        SwapAddGroupActivity join = joinScreen(ownerRoom.getRoom(), "Locked");
        tap(join.mBtnAddGroup);
        // String.valueOf turns a missing toast text into "null", so polling before any toast
        // appears does not throw. The join-error toast starts with a fixed prefix.
        await("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("加入群聊出错："));
        // After a refused join no chat screen is started.
        assertNull(shadowOf(join).getNextStartedActivity());
        // Only the owner remains in the room.
        assertEquals(1, ownerRoom.getOccupants().size());
    }

    @Test
    public void theOwnerSetsAGroupPasswordTypedTwice() throws Exception {
        logIn("qs");
        String member = friend("qm");
        String room = ownGroup("Safe", member);
        GroupResetPasswdActivity reset = Robolectric.buildActivity(GroupResetPasswdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupResetPasswdActivity.class).putExtra("gid", room)).setup().get();
        // With both fields empty the screen answers at once with the empty-password toast.
        tap(reset.btnEnsure);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        reset.etNewPasswd.setText("s3cret");
        // The two entries differ in one character, so the mismatch toast is expected.
        reset.etPasswdAgain.setText("s3cre7");
        tap(reset.btnEnsure);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        reset.etPasswdAgain.setText("s3cret");
        tap(reset.btnEnsure);
        // Matching entries give the success toast and close the screen.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The password is also kept in preferences under a key made of the account, the room jid
        // and "group_passwd", joined with no separator.
        assertEquals("s3cret", PreferenceUtils.getString(reset, me + room + "group_passwd"));

        // The member's connection is taken as the last one in peers.
        MultiUserChat memberRoom = MultiUserChatManager.getInstanceFor(peers.get(peers.size() - 1)).getMultiUserChat(room);
        try {
            // Without the password the server answers not-authorized and control goes to the
            // catch. Reaching fail means the join went through.
            memberRoom.join(member.split("@")[0]);
            fail("joined without the password");
        } catch (XMPPException.XMPPErrorException e) {
            assertEquals("not-authorized", e.getXMPPError().getCondition().toString());
        }
        // The same join with the new password is let in.
        memberRoom.join(member.split("@")[0], "s3cret");
        assertTrue(memberRoom.isJoined());
    }
}
