package com.fenvonix.im.ui.friend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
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
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the friend screen tests share: Prosody and the backend stand-in (started by their scripts
 * unless they run), the app's user logged in through XXService with a backend token, other users
 * as plain Smack clients, and small helpers for screens and the backend.
 */
public abstract class FriendTestSupport {

    static final String HOST = AppConstants.SERVER_HOST;

    XXService service;
    String me, meJid;
    final List<XMPPTCPConnection> peers = new CopyOnWriteArrayList<>();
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

    /** Logs a new account in as the app's user: XMPP through XXService, and a backend token. */
    void logIn() throws Exception {
        me = newName("fa");
        XMPPTCPConnection c = connection("register");
        AccountManager.getInstance(c).createAccount(me, "pw");
        c.disconnect();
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
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
                service.onBind(new Intent(app, XXService.class)));
        meJid = me + "@" + HOST;
        PreferenceUtils.putString(app, "login_account", me);
        PreferenceUtils.putString(app, "login_jid", meJid);
        PreferenceUtils.putString(app, "login_nick_name", me);
        PreferenceUtils.putString(app, "user_token", backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html",
                "username", me, "password", "pw").getJSONObject("data").getString("token"));
    }

    /** A plain client of a new account (password "pw"), resource Spark like the app's. */
    XMPPTCPConnection peer(String account) throws Exception {
        XMPPTCPConnection c = connection("Spark");
        AccountManager.getInstance(c).createAccount(account, "pw");
        c.login(account, "pw", "Spark");
        return c;
    }

    /** A connected plain client, closed after the test. */
    XMPPTCPConnection connection(String resource) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(HOST).setHost(HOST).setPort(5222).setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        peers.add(c);
        c.connect();
        return c;
    }

    /** Presence stanzas of a type that c receives. */
    static List<Presence> presences(XMPPTCPConnection c, Presence.Type type) {
        List<Presence> got = new CopyOnWriteArrayList<>();
        c.addAsyncStanzaListener(s -> {
            if (((Presence) s).getType() == type) got.add((Presence) s);
        }, new StanzaTypeFilter(Presence.class));
        return got;
    }

    /** Clicks a view as a user would: later than the app's double-tap guard (0.5 s), then runs the looper. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of a list position, as the list's adapter binds it, in a parent of its own. */
    static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        new FrameLayout(list.getContext()).addView(row);
        return row;
    }

    /** The activity that a started the last, of that class, or a failure. */
    static Intent started(Activity a, Class<?> type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** A form call to the backend stand-in; its JSON answer. */
    static JSONObject backend(String method, String path, String... form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.HTTP_SERVER_BASE_URL + path
                + (get ? "?" + query : "")).openConnection();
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
    static JSONObject stub(String path, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.HTTP_SERVER_BASE_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes("UTF-8"));
        }
        return JSON.parseObject(read(c.getInputStream()));
    }

    /** A new account name; never 11 characters long, which the add-friend screen takes for a phone. */
    static String newName(String prefix) {
        String name = prefix + Long.toString(System.nanoTime(), 36);
        return name.length() == 11 ? name + "z" : name;
    }

    /** A mobile number that no earlier run gave to an account. */
    static String newMobile() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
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
