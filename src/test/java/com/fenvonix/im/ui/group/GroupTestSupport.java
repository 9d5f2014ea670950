package com.fenvonix.im.ui.group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.TestSupport;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.net.SmackImpl;

import java.util.Arrays;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the group screen tests share beyond TestSupport: friends as other accounts (plain Smack
 * clients when they must be online), groups the app's user owns or another account owns, the
 * group settings screen, dialogs and list rows.
 */
public abstract class GroupTestSupport extends TestSupport {

    /** A new account stored as the app's user's friend; its jid. */
    String friend(String prefix) throws Exception {
        String name = newName(prefix);
        peer(name);
        FriendDb friend = new FriendDb();
        friend.setLoginJid(meJid);
        friend.setJid(name + "@" + HOST);
        friend.setAccount(name);
        friend.setName(name);
        friend.save();
        return name + "@" + HOST;
    }

    /** A group the app's user creates over XMPP (as the create screen does), known to the backend with these members. */
    String ownGroup(String name, String... memberJids) throws Exception {
        String room = SmackImpl.getInstance().createGroupChat(Arrays.asList(memberJids), name, "");
        JSONArray jids = new JSONArray();
        for (String jid : memberJids) jids.add(jid);
        backend("POST", ROOMS + room.split("@")[0] + "/members", "jids", jids.toJSONString());
        return room;
    }

    /**
     * A group that another account owns (a plain client creates the room), with the app's user a
     * member on the backend and in the app's database when withMe; type "0" ordinary, others game
     * groups.
     */
    String othersGroup(String owner, String name, String type, String secret, boolean withMe) throws Exception {
        String room = newName("r") + AppConstants.MUC_DOMAIN_SUFFIX;
        MultiUserChat muc = MultiUserChatManager.getInstanceFor(peer(owner)).getMultiUserChat(room);
        muc.create(owner);
        Form form = muc.getConfigurationForm().createAnswerForm();
        form.setAnswer("muc#roomconfig_roomname", name);
        if (!secret.isEmpty()) {
            form.setAnswer("muc#roomconfig_passwordprotectedroom", true);
            form.setAnswer("muc#roomconfig_roomsecret", secret);
        }
        muc.sendConfigurationForm(form);
        JSONObject body = new JSONObject();
        body.put("owner", owner);
        body.put("members", withMe ? Arrays.asList(owner, me) : Arrays.asList(owner));
        body.put("type", type);
        body.put("naturalName", name);
        stub("_stub/room/" + room.split("@")[0], body);
        if (!withMe) return room;
        GroupChatsDb group = new GroupChatsDb();
        group.setLoginJid(meJid);
        group.setJid(room);
        group.setName(name);
        group.setGroupType(type);
        group.setType("groupchat");
        group.save();
        return room;
    }

    /** The group settings screen of a room, after its members have loaded. */
    GroupChatInfoActivity settings(String room, String name) throws Exception {
        GroupChatInfoActivity info = Robolectric.buildActivity(GroupChatInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatInfoActivity.class)
                        .putExtra("groupid", room).putExtra("gname", name).putExtra("nickNameInGroup", me)).setup().get();
        await("the members", () -> info.affiliation != null);
        return info;
    }

    /** The backend's members of a room: account to role. */
    static JSONObject roles(String room) throws Exception {
        JSONObject out = new JSONObject();
        for (Object o : backend("GET", ROOMS + "findUsers/" + room.split("@")[0]).getJSONArray("data")) {
            out.put(((JSONObject) o).getString("username"), ((JSONObject) o).getString("role"));
        }
        return out;
    }

    /** A list's own adapter (without the footer that ListViewAutoLoad adds). */
    static ListAdapter items(AbsListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The row of a list at position, bound as the list would bind it. */
    static View row(AbsListView list, int position) {
        View row = items(list).getView(position, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** A member row once its member's details have loaded (they bind its click). */
    static View boundRow(AbsListView list, int position) throws Exception {
        View row = row(list, position);
        await("the member's row", () -> row.findViewById(R.id.rl_item).hasOnClickListeners());
        return row;
    }

    /** Taps the positive button of a dialog. */
    static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog (the app's are support AlertDialogs). */
    static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** The text field of the latest dialog. */
    static EditText field(AlertDialog d) {
        return find(d.getWindow().getDecorView(), EditText.class);
    }
}
