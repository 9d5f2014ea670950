/*
 * Exercises GroupChatInfoActivity against the XMPP server and the backend REST API. As the owner,
 * the tests rename the group, set a nickname and text or picture announcements, store the per-chat
 * switches, clear history and dismiss the group. As a member, they find renaming refused, read the
 * announcement, have an invite to a game group held for review, and leave. Each test logs in a
 * fresh account, builds its group through GroupTestSupport and opens the screen with settings().
 * It then checks the views, the app's LitePal rows and what the backend or the XMPP room reports.
 */
package com.fenvonix.im.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.chat.game.GameThunderSettingActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The group settings screen (GroupChatInfoActivity) as the owner and as a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest extends GroupTestSupport {

    /**
     * Returns the app's stored row for this room under the logged-in jid, or null when there is
     * none. Null is how the leave and dismiss tests prove the row was deleted.
     */
    private GroupChatsDb stored(String room) {
        List<GroupChatsDb> g = DataSupport.where("loginJid = ? and jid = ?", meJid, room).find(GroupChatsDb.class);
        return g.isEmpty() ? null : g.get(0);
    }

    /**
     * Returns the backend's room detail as seen by one account, with the room given by its local
     * part. Callers pass me for room fields and meJid for the member nickname.
     */
    private static JSONObject detail(String room, String account) throws Exception {
        return backend("GET", ROOMS + "findRoomDetail/" + room.split("@")[0] + "/" + account).getJSONObject("data");
    }

    @Test
    public void theOwnerRenamesTheGroupSetsHisNicknameAndTheAnnouncement() throws Exception {
        logIn("so");
        String room = ownGroup("Old", friend("fm"));
        GroupChatInfoActivity info = settings(room, "Old");
        // These are the owner-only views: the manage row is visible and the bottom button reads as
        // dismiss.
        assertEquals(View.VISIBLE, info.mLlGroupManage.getVisibility());
        assertEquals(info.getString(R.string.group_detail_owner_dismiss), info.mBtnDeleteAndExit.getText().toString());
        assertEquals(4, info.mGridView.getAdapter().getCount()); // two members, the "+" and the "-"

        tap(info.mLlGroupName);
        // A blank name is refused with a toast while the dialog stays showing, so the same dialog
        // takes the second entry.
        field(dialog()).setText(" ");
        ok(dialog());
        assertEquals(info.getString(R.string.group_detail_name_not_empty), ShadowToast.getTextOfLatestToast());
        field(dialog()).setText("New");
        ok(dialog());
        assertEquals("New", info.mTvGroupName.getText().toString());
        assertEquals("New", stored(room).getName());
        // The local row and label change at once, but the room's name reaches the backend later,
        // so it is polled.
        await("the new name in the room", () -> "New".equals(detail(room, me).getJSONObject("room").getString("naturalName")));

        tap(info.mLlGroupMyName);
        field(dialog()).setText("Boss");
        ok(dialog());
        await("my nickname", () -> "Boss".equals(info.mTvGroupMyName.getText().toString()));
        assertEquals("Boss", detail(room, meJid).getString("nickName"));
        assertEquals("Boss", stored(room).getMyNickName());

        tap(info.findViewById(R.id.ll_group_announment));
        // isCreator set to true is what lets the editor save the announcement.
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isCreator", false));
        EditAnnounActivity editor = Robolectric.buildActivity(EditAnnounActivity.class, edit).setup().get();
        editor.mEtGroupAnnoun.setText("Hello all");
        menu(editor.mToolbar, R.id.group_edit_announ);
        ok(dialog());
        assertTrue(editor.isFinishing());
        // Each activity is built separately, so the editor's result is handed to the settings
        // screen by hand.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Hello all", info.mTvGroupAnnouncement.getText().toString());
        assertEquals("Hello all", stored(room).getAnnounment());
        await("the announcement in the room", () -> "Hello all".equals(detail(room, me).getJSONObject("room").getString("description")));
    }

    @Test
    public void theOwnerOpensTheGameSettingsAndPicturesTheGameAnnouncement() throws Exception {
        logIn("sg");
        String room = ownGroup("Luck", friend("fm"));
        GroupChatsDb game = new GroupChatsDb();
        // Setting groupType to CODE_ONE on the stored row makes this a game group. The game
        // settings row then shows, and the announcement opens EditGameAnnounActivity.
        game.setGroupType(AppConstants.CODE_ONE);
        game.updateAll("jid = ?", room);
        GroupChatInfoActivity info = settings(room, "Luck");
        assertEquals(View.VISIBLE, info.mLlGameSetting.getVisibility());
        tap(info.mLlGameSetting);
        assertEquals(GameThunderSettingActivity.class.getName(), nextScreen(info));
        tap(info.findViewById(R.id.ll_group_announment));
        Intent edit = shadowOf(info).getNextStartedActivity();
        EditGameAnnounActivity editor = Robolectric.buildActivity(EditGameAnnounActivity.class, edit).setup().get();
        assertEquals(View.VISIBLE, editor.mTvAddImg.getVisibility());

        // A real PNG copied from the app's resources gives the picked item a file to upload; its
        // size is read from that file.
        File picture = new File(editor.getCacheDir(), "notice.png");
        Files.copy(new File("src/main/res/mipmap-xhdpi/icon_creator.png").toPath(), picture.toPath());
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        item.size = picture.length();
        item.width = 24;
        item.height = 24;
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Round 0 picks and uploads the picture, then deletes it with a long press and its confirm
        // dialog. Round 1 picks it again, so exactly one picture is left to save.
        for (int round = 0; round < 2; round++) {
            tap(editor.mTvAddImg);
            Intent pick = shadowOf(editor).getNextStartedActivity();
            assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
            // The picker result carries the picked list under EXTRA_RESULT_ITEMS, as ImagePicker
            // returns it.
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
            // The upload is asynchronous, so the test waits until imageList holds the picture.
            await("the uploaded picture", () -> editor.imageList.size() == 1);
            assertEquals(1, editor.mListView.getAdapter().getCount());
            if (round == 0) {
                row(editor.mListView, 0).findViewById(R.id.iv_img).performLongClick();
                pause();
                ok(dialog());
                assertEquals(0, editor.imageList.size());
                assertEquals(0, editor.mListView.getAdapter().getCount());
            }
        }
        menu(editor.mToolbar, R.id.group_edit_announ);
        ok(dialog());
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // An announcement made only of a picture is summarised on the settings screen by this
        // fixed text.
        assertEquals("[图片]", info.mTvGroupAnnouncement.getText().toString());
        String announcement = stored(room).getAnnounment();
        // The stored announcement is a JSON array. With exactly one entry, its bigImage must equal
        // the uploaded picture's; any other length compares against null and fails.
        assertEquals(editor.imageList.get(0).getBigImage(), JSON.parseArray(announcement).size() == 1
                ? JSON.parseObject(JSON.parseArray(announcement).get(0).toString()).getString("bigImage") : null);
    }

    @Test
    public void switchesAndClearingAreStoredAndReopeningKeepsThem() throws Exception {
        logIn("ss");
        String room = ownGroup("Quiet", friend("fm"));
        // A chat record for the room gives the history clearing something to delete.
        ChatRecordDb record = new ChatRecordDb();
        record.setLoginJid(meJid);
        record.setToJid(room);
        record.setMsg("old");
        record.save();
        // muted on another device: the server's state shows; unmuting here tells the server
        backend("POST", "9090/plugins/restapi/v1/messages/msgpush", "jid", meJid, "jidFrom", "",
                "status", "1", "roomFrom", room.split("@")[0]);
        GroupChatInfoActivity info = settings(room, "Quiet");
        // settings() waits only for the members, and the mute flag loads separately, so it is
        // awaited too.
        await("the mute from the server", info.mCbNotDisturb::isChecked);
        tap(info.mCbNotDisturb);
        // A status of "0" from findMsgPush means the backend now has the room unmuted for this
        // user.
        await("the unmute on the backend", () -> "0".equals(backend("POST", "9090/plugins/restapi/v1/messages/findMsgPush",
                "jid", meJid, "jidFrom", "", "roomFrom", room.split("@")[0]).getJSONObject("data").getString("status")));

        tap(info.mCbTopChat);
        tap(info.mCbPrivateChat);
        tap(info.findViewById(R.id.ll_auto_clear));
        ListView items = dialog().getListView();
        // One day is stored below as 24 * 3600 * 1000 = 86,400,000 ms.
        items.performItemClick(items.getAdapter().getView(3, null, items), 3, 3); // one day
        // Idling the main looper lets the click handlers finish their database writes before the
        // row is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The switches are kept as the strings "0" or "1" in FriendSettingDb, keyed by login jid
        // and room.
        FriendSettingDb setting = DataSupport.where("loginJid = ? and jid = ?", meJid, room).find(FriendSettingDb.class).get(0);
        assertEquals("0", setting.getDisturb());
        assertEquals("1", setting.getTopChat());
        assertEquals("1", setting.getPrivateChat());
        assertEquals(24 * 3600 * 1000L, setting.getAutoClearTime());

        tap(info.findViewById(R.id.tv_clear_chat_history));
        ok(dialog());
        assertEquals(info.getString(R.string.group_detail_clear_chat_history_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DataSupport.where("toJid = ?", room).count(ChatRecordDb.class));

        // A freshly built screen reads the stored switches back, which shows that they survive
        // reopening.
        GroupChatInfoActivity again = settings(room, "Quiet");
        assertFalse(again.mCbNotDisturb.isChecked());
        assertTrue(again.mCbTopChat.isChecked());
        assertTrue(again.mCbPrivateChat.isChecked());
        setting = DataSupport.where("loginJid = ? and jid = ?", meJid, room).find(FriendSettingDb.class).get(0);
        assertEquals(24 * 3600 * 1000L, setting.getAutoClearTime());
    }

    @Test
    public void aMemberCannotRenameReadsTheAnnouncementAndHisInviteToAGameGroupWaitsForReview() throws Exception {
        logIn("sm");
        String owner = newName("ow");
        // Another account owns this game group, with the user as a member. Affiliation is
        // therefore "0", and the owner-only views stay hidden.
        String room = othersGroup(owner, "Dice", AppConstants.CODE_ONE, "", true);
        String invited = friend("fi");
        GroupChatInfoActivity info = settings(room, "Dice");
        assertEquals("0", info.affiliation);
        assertEquals(View.GONE, info.mLlGroupManage.getVisibility());
        assertEquals(View.GONE, info.mLlGameSetting.getVisibility());
        assertEquals(info.getString(R.string.group_detail_delete_and_exit), info.mBtnDeleteAndExit.getText().toString());

        tap(info.mLlGroupName);
        // When a member taps the name, no dialog opens.
        assertNull(dialog());
        tap(info.findViewById(R.id.ll_group_announment));
        Intent read = shadowOf(info).getNextStartedActivity();
        EditGameAnnounActivity viewer = Robolectric.buildActivity(EditGameAnnounActivity.class, read).setup().get();
        assertEquals(View.GONE, viewer.mTvAddImg.getVisibility());
        // A member gets the game announcement editor read-only: there is no add-picture action,
        // and the empty-state text shows because no announcement exists yet.
        assertEquals(View.VISIBLE, viewer.mTvNoData.getVisibility());

        tap(info.mTvInvite);
        CreateOrInviteGroupActivity screen = Robolectric.buildActivity(CreateOrInviteGroupActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Only the invited friend's row is selected among the user's friends.
        for (int i = 0; i < screen.mListView.getAdapter().getCount(); i++) {
            if (invited.equals(((FriendDb) screen.mListView.getAdapter().getItem(i)).getJid())) {
                row(screen.mListView, i).findViewById(R.id.rl_item).performClick();
            }
        }
        menu(screen.mToolbar, R.id.create_group_chat);
        // In a game group, a member's invite becomes a pending request, announced by this toast,
        // instead of a membership.
        await("the request sent", screen::isFinishing);
        assertEquals("已提交申请，请等待审核", ShadowToast.getTextOfLatestToast());
        // The first entry of the room's validation list must name the invited account and the
        // inviting user with status "0". The roles must still lack the invited friend.
        JSONObject request = backend("POST", ROOMS + "findRoomValidateList", "roomName", room.split("@")[0],
                "pageNum", "1", "pageSize", "20").getJSONArray("data").getJSONObject(0);
        assertEquals(invited.split("@")[0], request.getString("beInvited"));
        assertEquals(me, request.getString("username"));
        assertEquals("0", request.getString("status"));
        assertFalse(roles(room).containsKey(invited.split("@")[0]));
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        logIn("sl");
        String owner = newName("ow");
        String room = othersGroup(owner, "Bye", AppConstants.CODE_ZERO, "", true);
        // The owner's client is the last peer created, by the peer(owner) call inside othersGroup.
        MultiUserChat ownerRoom = MultiUserChatManager.getInstanceFor(peers.get(peers.size() - 1)).getMultiUserChat(room);
        // The user joins the room over XMPP, so that leaving shows up as the occupant count
        // dropping from 2 to 1.
        assertEquals(null, SmackImpl.getInstance().joinGroupChat(room, me, ""));
        await("joined", () -> ownerRoom.getOccupants().size() == 2);
        GroupChatInfoActivity info = settings(room, "Bye");

        tap(info.mBtnDeleteAndExit);
        AlertDialog ask = dialog();
        assertEquals(info.getString(R.string.group_detail_delete_and_exit_msg), message(ask));
        ok(ask);
        // Leaving runs asynchronously; the screen finishes, and then the stored row, the backend
        // role and the room occupancy are checked.
        await("the screen closes", info::isFinishing);
        assertNull(stored(room));
        assertFalse(roles(room).containsKey(me));
        await("out of the room", () -> ownerRoom.getOccupants().size() == 1);
    }

    @Test
    public void theOwnerDismissesTheGroup() throws Exception {
        logIn("sd");
        String room = ownGroup("Gone", friend("fm"));
        // The last peer created is the friend's client from friend("fm"), since ownGroup adds
        // none. It sees the room's name before the dismiss.
        MultiUserChatManager member = MultiUserChatManager.getInstanceFor(peers.get(peers.size() - 1));
        assertEquals("Gone", member.getRoomInfo(room).getName());
        GroupChatInfoActivity info = settings(room, "Gone");

        tap(info.mBtnDeleteAndExit);
        AlertDialog ask = dialog();
        assertEquals(info.getString(R.string.group_detail_dismiss_group), message(ask));
        ok(ask);
        // Dismissing finishes the screen at once, while the room's destruction on the server is
        // polled.
        assertTrue(info.isFinishing());
        assertNull(stored(room));
        await("the room destroyed", () -> {
            // getRoomInfo fails with an XMPP error once the room no longer exists, and that
            // failure ends the wait.
            try {
                member.getRoomInfo(room);
                return false;
            } catch (XMPPException.XMPPErrorException e) {
                return true;
            }
        });
    }
}
