/*
 * Drives the member list reached from the settings screen of a group the user owns. It checks the
 * title count, filters rows by account and by in-group remark, opens a stranger's member profile
 * and sends a friend request from it, and then checks that a friend's row opens the friend detail
 * screen instead. A plain Smack client acts as the stranger so that the subscribe presence can be
 * seen arriving, and the backend stub supplies the stranger's profile.
 */
package com.fenvonix.im.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.friend.FriendDetailActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member list with its search, a member's profile, and adding that member as a friend. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberTest extends GroupTestSupport {

    @Test
    public void membersAreFoundByAccountOrGroupRemarkAndAStrangerIsAskedToBeAFriend() throws Exception {
        logIn("lm");
        String friend = friend("lf");
        String stranger = newName("ls");
        XMPPTCPConnection strangerClient = peer(stranger);
        JSONObject profile = new JSONObject();
        profile.put("nickName", "Stella");
        profile.put("gender", "女");
        // The detail screen shows this profile later, which is where "Stella" is asserted.
        stub("_stub/user/" + stranger, profile);
        // The list title expects 3 members: the user as owner, the friend and the stranger.
        String room = ownGroup("All", friend, stranger + "@" + HOST);
        // Sets the stranger's remark in this room, using the room's local part. The "Boss" search
        // below can then match only through the remark and not through the account.
        backend("POST", ROOMS + "changedRemark/" + stranger + "@" + HOST + "/" + room.split("@")[0], "remark", "Boss");
        GroupChatInfoActivity info = settings(room, "All");

        tap(info.mTvMemberCount);
        GroupMemberListActivity list = Robolectric.buildActivity(GroupMemberListActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals(String.format(list.getString(R.string.group_member_list_title), 3), list.mToolbar.getTitle().toString());
        // Waits until each row's click is bound, so that every member's details have loaded before
        // the search filters the adapter.
        for (int i = 0; i < 3; i++) boundRow(list.mListView, i);
        // Searching by the friend's account leaves one row, and a text that matches nobody leaves
        // none.
        list.mEtSearch.setText(friend.split("@")[0]);
        assertEquals(1, list.mListView.getAdapter().getCount());
        list.mEtSearch.setText("nobody");
        assertEquals(0, list.mListView.getAdapter().getCount());
        list.mEtSearch.setText("Boss"); // the stranger's name in this group
        assertEquals(1, list.mListView.getAdapter().getCount());

        // With the filter on "Boss", the only row is the stranger's, so position 0 opens the
        // stranger's member profile.
        tap(boundRow(list.mListView, 0).findViewById(R.id.rl_item));
        GroupMemberDetailActivity detail = Robolectric.buildActivity(GroupMemberDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        await("the profile", () -> "Stella".equals(detail.mTvNameGril.getText().toString())
                && detail.mTvNameGril.getVisibility() == View.VISIBLE);
        assertEquals(stranger, detail.mTvDimAccount.getText().toString());

        // A thread-safe list, because the stanza listener runs on Smack's thread while the test
        // thread polls it.
        List<Presence> asked = new CopyOnWriteArrayList<>();
        strangerClient.addAsyncStanzaListener(p -> {
            if (((Presence) p).getType() == Presence.Type.subscribe) asked.add((Presence) p);
        }, new StanzaTypeFilter(Presence.class));
        tap(detail.mBtnSendMsg);
        await("the friend request", () -> !asked.isEmpty());
        // The sender is compared with startsWith because a resource may follow the user's bare
        // jid.
        assertTrue(asked.get(0).getFrom().startsWith(meJid));
        ok(dialog());
        assertTrue(detail.isFinishing());

        // Clearing the search brings back all three rows. Only the row whose item equals the
        // friend's jid is tapped, and for a friend it opens FriendDetailActivity.
        list.mEtSearch.setText("");
        for (int i = 0; i < 3; i++) {
            View row = boundRow(list.mListView, i);
            if (friend.equals(list.mListView.getAdapter().getItem(i))) {
                tap(row.findViewById(R.id.rl_item));
                assertEquals(FriendDetailActivity.class.getName(), nextScreen(list));
            }
        }
    }
}
