package com.fenvonix.im.ui.group;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the group screen tests share: Prosody and the backend stand-in (started by their scripts
 * unless they run), the app's user logged in through XXService, friends as other accounts (plain
 * Smack clients when they must be online), groups the app's user owns, and calls to the backend.
 */
public abstract class GroupTestSupport {

    static final String HOST = AppConstants.SERVER_HOST;
    static final String ROOMS = "9090/plugins/restapi/v1/chatrooms/";

    XXService service;
    String me, meJid;
    final List<XMPPTCPConnection> peers = new ArrayList<>();
    private static final List<String> startedHere = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        for (String name : new String[]{"prosody", "backend"}) {
            if (!run("stubs/" + name + "/start.sh").contains("already")) startedHere.add(name);
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", new File("run/prosody/truststore.jks").getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
    }

    @AfterClass
    public static void stopServers() throws Exception {
        for (String name : startedHere) run("stubs/" + name + "/stop.sh");
        startedHere.clear();
    }

    @After
    public void logOut() {
        if (service != null) service.logout();
        for (XMPPTCPConnection peer : peers) peer.disconnect();
    }

    /** A new account logged in as the app's user: XMPP through XXService, and a backend token. */
    void logIn(String prefix) throws Exception {
        me = newName(prefix);
        peer(me).disconnect();
        Application app = RuntimeEnvironment.getApplication();
        // a device names its networks; Robolectric's have no type name, which NetworkUtils reads
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        service = Robolectric.buildService(XXService.class).create().get();
        List<Integer> states = new CopyOnWriteArrayList<>();
        service.registerConnectionStatusCallback((state, reason) -> states.add(state));
        service.Login(me, "pw", true);
        await("login", () -> states.contains(XXService.CONNECTED));
        MainActivity.xxService = service;
        meJid = me + "@" + HOST;
        PreferenceUtils.putString(app, "login_account", me);
        PreferenceUtils.putString(app, "login_jid", meJid);
        PreferenceUtils.putString(app, "login_nick_name", me);
        PreferenceUtils.putString(app, "user_token", backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html",
                "username", me, "password", "pw").getJSONObject("data").getString("token"));
    }

    /** A plain client of a new account (password "pw"), resource Spark like the app's. */
    XMPPTCPConnection peer(String account) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(HOST).setHost(HOST).setPort(5222).setResource("Spark")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        c.connect();
        AccountManager.getInstance(c).createAccount(account, "pw");
        c.login(account, "pw", "Spark");
        peers.add(c);
        return c;
    }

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
        backendJson("_stub/room/" + room.split("@")[0], body);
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

    /** A form call (or a GET with its query) to the backend stand-in; its JSON answer. */
    static JSONObject backend(String method, String path, String... form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.HTTP_SERVER_BASE_URL + path
                + (get && form.length > 0 ? "?" + query : "")).openConnection();
        c.setRequestMethod(method);
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        return JSON.parseObject(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()));
    }

    /** A JSON call to a test route of the backend stand-in. */
    static JSONObject backendJson(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.HTTP_SERVER_BASE_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes("UTF-8"));
        }
        return JSON.parseObject(read(c.getInputStream()));
    }

    /** Taps a toolbar menu item (the screens listen on the toolbar). */
    static void menu(Toolbar toolbar, int id) throws Exception {
        await("the menu", () -> toolbar.getMenu().findItem(id) != null);
        pause();
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user would: after the click guards (ButterKnife's and isFastClick) let it through. */
    static void tap(View v) throws Exception {
        pause();
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of a dialog. */
    static String message(AlertDialog d) {
        return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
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

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The class name of the next activity the screen started (null if none). */
    static String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static String newName(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** Waits out CommonUtils.isFastClick's guard, so that the next tap counts. */
    static void pause() throws InterruptedException {
        Thread.sleep(550);
    }

    /** Runs the main looper until done, for at most 20 s. */
    static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.call()) {
            if (System.nanoTime() > end) fail("no " + what + " within 20 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    static String run(String script) throws Exception {
        Process p = new ProcessBuilder("bash", script).redirectErrorStream(true).start();
        String out = read(p.getInputStream());
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException(script + ": " + out);
        return out;
    }
}
