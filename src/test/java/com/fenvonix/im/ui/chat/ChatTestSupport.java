package com.fenvonix.im.ui.chat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.net.MsgTypeExtension;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.chat.fragment.ChatMoreKeyboardFragment;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the chat tests share: the project's Prosody and backend stand-in (started by their scripts
 * unless they run), the app's user logged in through XXService, other users as plain Smack
 * clients, and calls to the backend as those users.
 */
public abstract class ChatTestSupport {

    static final String HOST = AppConstants.SERVER_HOST;
    static final String BACKEND = AppConstants.HTTP_SERVER_BASE_URL;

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

    /**
     * Static state that a test may leave behind: ButterKnife's click debounce flag (re-set by a
     * post) and EventBus's main-thread poster (which waits for a post of its own).
     */
    @Before
    public void freshStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void logOut() {
        if (service != null) service.logout();
        for (XMPPTCPConnection peer : peers) peer.disconnect();
    }

    /** Logs a new account in as the app's user: XMPP through XXService, and a backend token. */
    String logIn(String prefix) throws Exception {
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
        List<String> states = new CopyOnWriteArrayList<>();
        service.registerConnectionStatusCallback((state, reason) -> states.add(state + " " + reason));
        service.Login(me, "pw", true);
        await("login", () -> states.contains(XXService.CONNECTED + " "));
        MainActivity.xxService = service;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
                service.onBind(new Intent(app, XXService.class)));
        meJid = me + "@" + HOST;
        PreferenceUtils.putString(app, "login_account", me);
        PreferenceUtils.putString(app, "login_jid", meJid);
        PreferenceUtils.putString(app, "login_nick_name", me);
        PreferenceUtils.putString(app, "user_token", token(me));
        return meJid;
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

    ActivityController<ChatActivity> openChat(String jid, String name, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("jid", jid).putExtra("name", name).putExtra("type", type);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** A click as a user makes it: apart from the one before (the app drops clicks within 500 ms). */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", -1L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest message shown. */
    static ChatRecordDb last(ChatActivity chat) {
        return chat.messages.isEmpty() ? new ChatRecordDb() : chat.messages.get(chat.messages.size() - 1);
    }

    /** The position of the newest shown message of that chatType, or -1. */
    static int find(ChatActivity chat, int chatType) {
        for (int i = chat.messages.size() - 1; i >= 0; i--) {
            if (chat.messages.get(i).getChatType() == chatType) return i;
        }
        return -1;
    }

    /** Opens the chat's more panel and taps the item with that title. */
    static void clickMore(ChatActivity chat, int title) throws Exception {
        if (chat.mRlMoreKeyboard.getVisibility() != View.VISIBLE) tap(chat.mIvMore);
        await("the more panel", () -> moreGrid(chat) != null);
        GridView grid = moreGrid(chat);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (chat.getString(title).equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                tap(item.findViewById(R.id.ib_img));
                return;
            }
        }
        fail("no more item " + chat.getString(title));
    }

    static GridView moreGrid(ChatActivity chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatMoreKeyboardFragment && f.getView() != null) return (GridView) f.getView();
        }
        return null;
    }

    /** Messages with a body that c receives. */
    static List<Message> collect(XMPPTCPConnection c) {
        List<Message> got = new CopyOnWriteArrayList<>();
        c.addAsyncStanzaListener(s -> {
            if (((Message) s).getBody() != null) got.add((Message) s);
        }, new StanzaTypeFilter(Message.class));
        return got;
    }

    /** The app's message type of m ("txt", "img", "voc3", ...). */
    static String typeOf(Message m) {
        return ((DefaultExtensionElement) m.getExtension("msgtype", "com.dim")).getValue("type");
    }

    /** A message as the app sends it: body and the com.dim message type. */
    static Message typed(String to, Message.Type kind, String body, String type) {
        Message message = new Message(to, kind);
        MsgTypeExtension extension = new MsgTypeExtension();
        extension.setType(type);
        extension.setTime("" + System.currentTimeMillis());
        message.setBody(body);
        message.addExtension(extension);
        return message;
    }

    /** The backend token of a user (as the app's login gets it). */
    static String token(String account) throws Exception {
        return backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html", "username", account, "password", "pw")
                .getJSONObject("data").getString("token");
    }

    /** A form call to the backend stand-in; its JSON answer. */
    static JSONObject backend(String method, String path, String... form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND + path + (get ? "?" + query : "")).openConnection();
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
    static JSONObject stub(String path, Map<String, Object> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes("UTF-8"));
        }
        return JSON.parseObject(read(c.getInputStream()));
    }

    /** Recharges an account through an order that the stand-in's test route marks paid. */
    static void fund(String account, String token, String money) throws Exception {
        String url = BACKEND + "red-restful/save/order/v1";
        String stamp = "" + System.currentTimeMillis();
        JSONObject data = new JSONObject();
        data.put("user", account);
        data.put("token", token);
        data.put("url", url);
        data.put("money", money);
        data.put("payId", "4");
        JSONObject wrapper = new JSONObject();
        wrapper.put("data", data);
        String json = wrapper.toJSONString();
        String key = AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getAppKey();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        c.setRequestProperty("timestamp", stamp);
        c.setRequestProperty("sign", md5("POST" + url + stamp + json.length() + md5(key) + md5(stamp + token)));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        String order = JSON.parseObject(JSON.parseObject(read(c.getInputStream())).getString("data")).getString("ORDERNO");
        stub("_stub/order/" + order + "/paid", new HashMap<>());
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static String newName(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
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
