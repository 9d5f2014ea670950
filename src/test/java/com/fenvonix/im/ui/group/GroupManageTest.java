/*
 * Exercises the owner's management screens end to end: setting and cancelling a manager, handing
 * over the group, removing members, muting, answering join requests and the VIP password screen.
 * Each test logs in, makes a room with ownGroup and opens it through settings. manage then follows
 * the settings' manage row into GroupManageActivity. Each screen is built from the intent the
 * previous one queued, so extras pass along as in the app. Results are read from the backend role
 * map, where "10" marks the owner, "20" a manager and "0" an ordinary member, and they are awaited
 * because the calls finish off the main thread.
 */
package com.fenvonix.im.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.VerifyMemberBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.activity.BecomeVipGroupActivity;

import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Group management by the owner: managers, ownership, removing members, muting, join requests. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest extends GroupTestSupport {

    /**
     * Taps the settings' manage row and builds GroupManageActivity from the intent that tap
     * queued.
     */
    private GroupManageActivity manage(GroupChatInfoActivity info) throws Exception {
        tap(info.mLlGroupManage);
        return Robolectric.buildActivity(GroupManageActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    /**
     * A row may hold a jid String or a GroupMemberManageBean, so the jid is taken from whichever
     * it is. A missing jid fails with that jid named.
     */
    private static int index(android.widget.ListView list, String jid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = items(list).getItem(i);
            if (jid.equals(item instanceof String ? item : ((com.fenvonix.im.model.bean.GroupMemberManageBean) item).getJid())) return i;
        }
        throw new AssertionError("no row of " + jid);
    }

    @Test
    public void aManagerIsSetFromTheMembersAndCancelled() throws Exception {
        logIn("mm");
        String a = friend("fa"), account = a.split("@")[0];
        String room = ownGroup("Run", a, friend("fb"));
        GroupManageActivity manage = manage(settings(room, "Run"));
        tap(manage.mTvSetManager);
        GroupSetManagerActivity managers = Robolectric.buildActivity(GroupSetManagerActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // With no managers yet, the empty label is shown.
        assertEquals(View.VISIBLE, managers.mTvNoManagers.getVisibility());

        menu(managers.mToolbar, R.id.menu_group_set_manager);
        GroupMemberListActivity pick = Robolectric.buildActivity(GroupMemberListActivity.class,
                shadowOf(managers).getNextStartedActivity()).setup().get();
        // The room has the owner and two friends. Only the two friends are offered, so the owner
        // is not listed.
        assertEquals(2, pick.mListView.getAdapter().getCount());
        tap(boundRow(pick.mListView, index(pick.mListView, a)).findViewById(R.id.rl_item));
        // The confirm dialog fills the set-manager template with the account part of the jid.
        assertEquals(String.format(pick.getString(R.string.gropu_member_list_set_manager_dialog_content), account), message(dialog()));
        ok(dialog());
        await("the list closes", pick::isFinishing);
        // The new manager holds "20". The managers screen has reloaded one row and hidden its
        // empty label.
        assertEquals("20", roles(room).getString(account));
        assertEquals(1, managers.mListView.getAdapter().getCount());
        assertEquals(View.GONE, managers.mTvNoManagers.getVisibility());

        // Cancelling the single manager and confirming sets the role back to "0", and the empty
        // label returns once the list reloads.
        tap(boundRow(managers.mListView, 0).findViewById(R.id.btn_cancel_manager));
        ok(dialog());
        await("the manager cancelled", () -> "0".equals(roles(room).getString(account)));
        await("no managers", () -> managers.mTvNoManagers.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theOwnerHandsTheGroupToAMember() throws Exception {
        logIn("mt");
        String heir = friend("fh");
        String room = ownGroup("Keep", heir);
        GroupManageActivity manage = manage(settings(room, "Keep"));
        tap(manage.mTvGroupTransfer);
        GroupMemberListActivity pick = Robolectric.buildActivity(GroupMemberListActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // Only the one member is offered as heir, not the owner.
        assertEquals(1, pick.mListView.getAdapter().getCount());

        tap(boundRow(pick.mListView, 0).findViewById(R.id.rl_item));
        ok(dialog());
        await("the list closes", pick::isFinishing);
        // After the handover the heir holds "10" and the former owner drops to "0".
        assertEquals("10", roles(room).getString(heir.split("@")[0]));
        assertEquals("0", roles(room).getString(me));
        assertEquals(pick.getString(R.string.group_member_list_group_transfer_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void membersAreRemovedAndTheGroupIsMuted() throws Exception {
        logIn("mr");
        String gone = friend("fg"), stays = friend("fs");
        String room = ownGroup("Cut", gone, stays);
        // The connection taken as gone's is the second-to-last in peers. It joins the room, so the
        // removal acts on a present occupant.
        MultiUserChatManager.getInstanceFor(peers.get(peers.size() - 2)).getMultiUserChat(room).join(gone.split("@")[0]);
        GroupChatInfoActivity info = settings(room, "Cut");
        int last = info.mGridView.getAdapter().getCount() - 1; // the "-" cell of owners and managers
        // Tapping the avatar of that last cell opens DeleteMemberActivity.
        tap(row(info.mGridView, last).findViewById(R.id.iv_avatar));
        DeleteMemberActivity delete = Robolectric.buildActivity(DeleteMemberActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Both members are listed for removal; the owner is not.
        assertEquals(2, delete.mListView.getAdapter().getCount());
        // Search filters by account: typing stays' account leaves one row, and clearing it brings
        // back both rows before one is picked.
        delete.mEtSearch.setText(stays.split("@")[0]);
        assertEquals(1, delete.mListView.getAdapter().getCount());
        delete.mEtSearch.setText("");

        // Checking gone and then tapping the group_all_member item asks for confirmation before
        // the removal is sent.
        tap(row(delete.mListView, index(delete.mListView, gone)).findViewById(R.id.cb_select_delete));
        menu(delete.mToolbar, R.id.group_all_member);
        ok(dialog());
        await("the list closes", delete::isFinishing);
        assertFalse(roles(room).containsKey(gone.split("@")[0]));
        assertTrue(roles(room).containsKey(stays.split("@")[0]));

        GroupManageActivity manage = manage(info);
        // Muting starts off. Tapping the box turns it on, and the success toast is awaited as the
        // sign that the call finished.
        assertFalse(manage.mCbMsgForbid.isChecked());
        tap(manage.mCbMsgForbid);
        await("the mute's toast", () -> "已开启禁言".equals(ShadowToast.getTextOfLatestToast()));
        // findRoomGag, queried with the room name before "@", reports isGag "1" once the mute took
        // effect.
        assertEquals("1", backend("POST", ROOMS + "findRoomGag", "roomName", room.split("@")[0])
                .getJSONObject("data").getString("isGag"));
    }

    @Test
    public void joinRequestsAreAcceptedOrRefused() throws Exception {
        logIn("mv");
        String room = ownGroup("Dice");
        // A stubbed room record of type CODE_ONE and a local row set to CODE_ONE make this a game
        // group, for which the settings show the verify row.
        JSONObject game = new JSONObject();
        game.put("type", AppConstants.CODE_ONE);
        stub("_stub/room/" + room.split("@")[0], game);
        GroupChatsDb type = new GroupChatsDb();
        type.setGroupType(AppConstants.CODE_ONE);
        // updateAll writes the type into this room's existing local row instead of saving a new
        // one.
        type.updateAll("jid = ?", room);
        String yes = newName("jy"), no = newName("jn");
        peer(yes);
        peer(no);
        // One backend call files requests for both new accounts, joined by a comma in beInviteds,
        // with status "0". The status later turns to "1" when accepted or "2" when refused.
        backend("POST", ROOMS + "addRoomValidate", "roomName", room.split("@")[0], "username", me,
                "status", "0", "beInviteds", yes + "," + no, "id", "");

        GroupChatInfoActivity info = settings(room, "Dice");
        assertEquals(View.VISIBLE, info.mTvVerify.getVisibility());
        tap(info.mTvVerify);
        VerifyMemberActivity verify = Robolectric.buildActivity(VerifyMemberActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Requests load asynchronously, so the test waits for the adapter to be set.
        await("the requests", () -> verify.mListView.getAdapter() != null);
        assertEquals(2, items(verify.mListView).getCount());

        // request() is called again after each change, so rows are found by account instead of by
        // a position kept from earlier.
        tap(row(verify.mListView, request(verify, yes)).findViewById(R.id.tv_ensure));
        await("the acceptance shown", () -> "1".equals(((VerifyMemberBean) items(verify.mListView).getItem(request(verify, yes))).getStatus()));
        // Accepting adds the account to the room's role map. Refusing, further down, must not.
        await("the accepted member", () -> roles(room).containsKey(yes));
        View accepted = row(verify.mListView, request(verify, yes));
        assertEquals("已通过", ((TextView) accepted.findViewById(R.id.tv_status)).getText().toString());

        tap(row(verify.mListView, request(verify, no)).findViewById(R.id.tv_refuse));
        await("the refusal shown", () -> "2".equals(((VerifyMemberBean) items(verify.mListView).getItem(request(verify, no))).getStatus()));
        assertEquals("已拒绝", ((TextView) row(verify.mListView, request(verify, no)).findViewById(R.id.tv_status)).getText().toString());
        assertFalse(roles(room).containsKey(no));
    }

    @Test
    public void theOwnerMakesTheGroupAVipGroupWithAPasswordAndAMemberCannot() throws Exception {
        logIn("mp");
        String room = ownGroup("Vip", friend("fv"));
        MultiUserChatManager member = MultiUserChatManager.getInstanceFor(peers.get(peers.size() - 1));
        GroupChatInfoActivity info = settings(room, "Vip");
        // On the owned room, vip() answers with the success toast, and the member's connection
        // then sees the room as password protected.
        assertEquals("修改成功", vip(info, room));
        assertTrue(member.getRoomInfo(room).isPasswordProtected());

        // A room owned by a fresh account. The app user is not its owner, so the screen answers
        // with the no-permission toast and the room stays without a password.
        String others = othersGroup(newName("ow"), "Theirs", AppConstants.CODE_ZERO, "", true);
        assertEquals("您不是群主，无权限修改！", vip(info, others));
        assertFalse(member.getRoomInfo(others).isPasswordProtected());
    }

    /** The VIP screen of a room (the settings hide its row), given a password: the toast it answers. */
    private static String vip(Activity host, String room) throws Exception {
        // start() queues the VIP screen's intent on host, and the screen is then built as a real
        // activity from that intent.
        BecomeVipGroupActivity.start(host, room);
        Activity vip = Robolectric.buildActivity(BecomeVipGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) vip.findViewById(R.id.et_passwd)).setText("s3cret");
        // Clears earlier toasts, so the wait below sees only this screen's answer instead of
        // ending at once on a leftover toast.
        ShadowToast.reset();
        tap(vip.findViewById(R.id.btn_ensure));
        await("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Finds a request row by its invited account. A missing request fails with that account named.
     */
    private static int request(VerifyMemberActivity verify, String account) {
        for (int i = 0; i < items(verify.mListView).getCount(); i++) {
            if (account.equals(((VerifyMemberBean) items(verify.mListView).getItem(i)).getBeInvited())) return i;
        }
        throw new AssertionError("no request of " + account);
    }
}
