/*
 * Drives the group list, group creation and invite screens under Robolectric, and checks each
 * result in the UI, on the backend and in the local database. The first test saves two
 * GroupChatsDb rows directly under a fixed login jid and checks that GroupChatActivity shows one
 * kind per launch, chosen by the isGame extra. The other two tests log in an account, add friends
 * and go through CreateOrInviteGroupActivity. They then poll with await until the backend's role
 * map and the local GroupChatsDb row catch up, because creating and inviting finish off the main
 * thread.
 */
package com.fenvonix.im.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.utils.PreferenceUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My groups, a new group from friends, and more friends invited into it. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest extends GroupTestSupport {

    /**
     * Saves a GroupChatsDb row under me@HOST, the same jid the first test writes to preferences,
     * with the given group type. save() writes it to the LitePal database, so the list activity
     * built afterwards can read it.
     */
    private static GroupChatsDb group(String jid, String name, String type) {
        GroupChatsDb g = new GroupChatsDb();
        g.setLoginJid("me@" + HOST);
        g.setJid(jid);
        g.setName(name);
        g.setGroupType(type);
        g.setType("groupchat");
        g.save();
        return g;
    }

    @Test
    public void myGroupsListOrdinaryOrGameGroupsAndOpenOne() throws Exception {
        // Runs before the rows and the activity are created, so the screen starts with this jid as
        // its user.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "login_jid", "me@" + HOST);
        // One row is CODE_ZERO and one is CODE_ONE. The plain list should show only "Friends" and
        // the isGame list only "Dice".
        group("a" + AppConstants.MUC_DOMAIN_SUFFIX, "Friends", AppConstants.CODE_ZERO);
        group("b" + AppConstants.MUC_DOMAIN_SUFFIX, "Dice", AppConstants.CODE_ONE);

        GroupChatActivity list = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)).setup().get();
        // One row out of the two saved proves the list filters by group type.
        assertEquals(1, list.mListView.getAdapter().getCount());
        assertEquals("Friends", ((GroupChatsDb) list.mListView.getAdapter().getItem(0)).getName());
        // row() binds the row inside a parent, so the rl_item click listener fires as it would in
        // the list. The click should start ChatActivity with the room jid as its jid extra.
        row(list.mListView, 0).findViewById(R.id.rl_item).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("a" + AppConstants.MUC_DOMAIN_SUFFIX, chat.getStringExtra("jid"));

        // A second activity with isGame set to true flips the filter: there is still one row, now
        // "Dice".
        GroupChatActivity games = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("isGame", true)).setup().get();
        assertEquals(1, games.mListView.getAdapter().getCount());
        assertEquals("Dice", ((GroupChatsDb) games.mListView.getAdapter().getItem(0)).getName());
    }

    /**
     * Looks a friend up by jid instead of assuming an adapter order. An absent friend fails the
     * test with that jid in the message.
     */
    private static int position(CreateOrInviteGroupActivity screen, String jid) {
        for (int i = 0; i < screen.mListView.getAdapter().getCount(); i++) {
            if (jid.equals(((FriendDb) screen.mListView.getAdapter().getItem(i)).getJid())) return i;
        }
        throw new AssertionError("no row of " + jid);
    }

    @Test
    public void aGroupMadeFromFriendsHasTheCheckedOnesAndItsName() throws Exception {
        logIn("gc");
        String picked = friend("fa"), other = friend("fb");
        // An empty jid extra opens the screen for a new group with no friend preselected. With
        // nothing checked, the create item only shows the select-friend toast.
        CreateOrInviteGroupActivity empty = Robolectric.buildActivity(CreateOrInviteGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateOrInviteGroupActivity.class).putExtra("jid", "")).setup().get();
        assertEquals(2, empty.mListView.getAdapter().getCount());
        menu(empty.mToolbar, R.id.create_group_chat);
        assertEquals(empty.getString(R.string.group_chat_create_select_friend), ShadowToast.getTextOfLatestToast());

        // from a 1:1 chat's settings: that friend comes along and cannot be unpicked
        CreateOrInviteGroupActivity screen = Robolectric.buildActivity(CreateOrInviteGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateOrInviteGroupActivity.class).putExtra("jid", picked)).setup().get();
        // The friend passed as jid is preselected: its row is disabled and its box checked, so it
        // cannot be unpicked and one member is already chosen.
        View row = row(screen.mListView, position(screen, picked));
        assertFalse(row.findViewById(R.id.rl_item).isEnabled());
        assertTrue(((CheckBox) row.findViewById(R.id.cb_select_delete)).isChecked());
        screen.mEtGroupName.setText("Team");
        menu(screen.mToolbar, R.id.create_group_chat);
        // Creation waits on the server, so the test polls with peek, which leaves the intent
        // queued, before taking it with get.
        await("the new group's chat", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        String room = chat.getStringExtra("jid");
        assertEquals("Team", chat.getStringExtra("name"));
        // The room jid starts with the creator's account and an underscore and ends with the MUC
        // suffix. Only that prefix and suffix are checked, not the part between.
        assertTrue(room, room.startsWith(me + "_") && room.endsWith(AppConstants.MUC_DOMAIN_SUFFIX));

        // Roles are keyed by the account part before "@". The creator should hold "10", the value
        // the transfer test also gives the new owner.
        await("the members on the backend", () -> roles(room).containsKey(picked.split("@")[0]));
        JSONObject roles = roles(room);
        assertEquals("10", roles.getString(me));
        // The other friend was listed but left unchecked, so it must not be in the room.
        assertFalse(roles.containsKey(other.split("@")[0]));
        // The local row is completed after the server replies, and a set groupId marks that point.
        // The query is scoped by meJid and room, so exactly one row must exist.
        await("the group's details", () -> {
            List<GroupChatsDb> g = DataSupport.where("loginJid = ? and jid = ?", meJid, room).find(GroupChatsDb.class);
            return g.size() == 1 && g.get(0).getGroupId() != null;
        });
        GroupChatsDb saved = DataSupport.where("jid = ?", room).find(GroupChatsDb.class).get(0);
        assertEquals("Team", saved.getName());
        // A group made from this screen is an ordinary one, CODE_ZERO.
        assertEquals(AppConstants.CODE_ZERO, saved.getGroupType());
    }

    @Test
    public void friendsInvitedFromTheSettingsJoinAndMembersCannotBePickedAgain() throws Exception {
        logIn("gi");
        String member = friend("fm"), invited = friend("fn");
        // ownGroup gives a room that already holds member, so the invite screen has one friend to
        // lock and one to offer.
        String room = ownGroup("Club", member);
        GroupChatInfoActivity info = Robolectric.buildActivity(GroupChatInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatInfoActivity.class)
                        .putExtra("groupid", room).putExtra("gname", "Club").putExtra("nickNameInGroup", me)).setup().get();
        // Members load asynchronously. Two means the owner plus member.
        await("the members", () -> info.memberJids.size() == 2);

        // Building the invite screen from the exact intent the settings started checks the extras
        // those settings pass.
        info.mTvInvite.performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        CreateOrInviteGroupActivity screen = Robolectric.buildActivity(CreateOrInviteGroupActivity.class, intent).setup().get();
        // In invite mode the name field is hidden, and friends already in the room are disabled so
        // they cannot be picked again.
        assertEquals(View.GONE, screen.mEtGroupName.getVisibility());
        assertFalse(row(screen.mListView, position(screen, member)).findViewById(R.id.rl_item).isEnabled());
        View row = row(screen.mListView, position(screen, invited)).findViewById(R.id.rl_item);
        assertTrue(row.isEnabled());
        // Checking the new friend and tapping the same create item sends an invitation instead of
        // making a group.
        row.performClick();
        menu(screen.mToolbar, R.id.create_group_chat);

        await("the invited friend on the backend", () -> roles(room).containsKey(invited.split("@")[0]));
        // The screen finishes after the invite and raises the static
        // GroupChatInfoActivity.needRefresh flag.
        await("the screen closes", screen::isFinishing);
        assertTrue(GroupChatInfoActivity.needRefresh);
        // Runs the tasks still posted to the main looper, so work queued by the finishing screen
        // runs before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
