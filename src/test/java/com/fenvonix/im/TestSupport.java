package com.fenvonix.im;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

/**
 * What the screen tests share: the project's Prosody and backend stand-in (started by their
 * scripts unless they run), a new account logged in as the app's user (XMPP through XXService,
 * bound as MainActivity binds it, and a backend token), other users as plain Smack clients, calls
 * to the backend, taps as a user makes them, and a bounded wait that runs the main looper.
 */
public abstract class TestSupport {

    protected static final String HOST = AppConstants.SERVER_HOST;
    protected static final String BACKEND = AppConstants.HTTP_SERVER_BASE_URL;
    protected static final String ROOMS = "9090/plugins/restapi/v1/chatrooms/";
    protected static final String PASSWORD = "pw";
    private static final List<String> startedHere = new ArrayList<>();

    protected XXService service;
    protected String me, meJid;
    protected final List<XMPPTCPConnection> peers = new CopyOnWriteArrayList<>();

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
     * What the looper reset between tests would leave stuck: a fresh EventBus a test (the default
     * one keeps earlier tests' screens registered, and its main-thread poster stays marked busy
     * when a test ends with its message queued, holding back every later background post), and
     * ButterKnife's click debounce, which a dropped re-enable would leave off.
     */
    @Before
    public void resetStatics() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void logOut() {
        if (service != null) service.logout();
        MainActivity.xxService = null;
        for (XMPPTCPConnection peer : peers) peer.disconnect();
    }

    /** A new account logged in as the app's user: XMPP through XXService, and a backend token; its jid. */
    protected String logIn(String prefix) throws Exception {
        String account = newName(prefix);
        register(account, PASSWORD);
        return logInAs(account);
    }

    /** That existing account (password PASSWORD) logged in as the app's user; its jid. */
    protected String logInAs(String account) throws Exception {
        return logInAs(account, PASSWORD, true);
    }

    /** That existing account logged in as the app's user: a backend token, and with xmpp XMPP through XXService. */
    protected String logInAs(String account, String password, boolean xmpp) throws Exception {
        me = account;
        meJid = me + "@" + HOST;
        Application app = RuntimeEnvironment.getApplication();
        if (xmpp) {
            createService();
            List<Integer> states = new CopyOnWriteArrayList<>();
            service.registerConnectionStatusCallback((state, reason) -> states.add(state));
            service.Login(me, password, true);
            await("the XMPP login", () -> states.contains(XXService.CONNECTED));
            MainActivity.xxService = service;
        }
        PreferenceUtils.putString(app, "login_account", me);
        PreferenceUtils.putString(app, "login_jid", meJid);
        PreferenceUtils.putString(app, "login_nick_name", me);
        PreferenceUtils.putString(app, "user_token", token(me, password));
        AccountManager2.getInstance(app).savePassword(password);
        return meJid;
    }

    /** XXService created for the screens to bind, on networks named as a device names them
     *  (NetworkUtils reads the name; Robolectric's have none). */
    protected void createService() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        service = Robolectric.buildService(XXService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
                service.onBind(new Intent(app, XXService.class)));
    }

    /** A new XMPP account. */
    protected void register(String account, String password) throws Exception {
        XMPPTCPConnection c = connection("register");
        AccountManager.getInstance(c).createAccount(account, password);
        c.disconnect();
    }

    /** A plain client of a new account (password PASSWORD), resource Spark like the app's. */
    protected XMPPTCPConnection peer(String account) throws Exception {
        XMPPTCPConnection c = connection("Spark");
        AccountManager.getInstance(c).createAccount(account, PASSWORD);
        c.login(account, PASSWORD, "Spark");
        return c;
    }

    /** A connected plain client, closed after the test. */
    protected XMPPTCPConnection connection(String resource) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(HOST).setHost(HOST).setPort(5222).setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        peers.add(c);
        c.connect();
        return c;
    }

    /** The backend token of a user (as the app's login gets it). */
    protected static String token(String account) throws Exception {
        return token(account, PASSWORD);
    }

    protected static String token(String account, String password) throws Exception {
        return backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html", "username", account, "password", password)
                .getJSONObject("data").getString("token");
    }

    /** A form call (or a GET with its query) to the backend stand-in; its JSON answer. */
    protected static JSONObject backend(String method, String path, String... form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        return send(method, path + (get && form.length > 0 ? "?" + query : ""), get ? null : query.toString(),
                "Content-Type", "application/x-www-form-urlencoded");
    }

    /** A request with that body and those headers (name, value, ...); its JSON answer. */
    protected static JSONObject send(String method, String path, String body, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        c.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return JSON.parseObject(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()));
    }

    /** A test route of the stand-in with a JSON body (a String as it is, anything else as fastjson writes it). */
    protected static JSONObject stub(String path, Object body) throws Exception {
        return send("POST", path, body instanceof String ? (String) body : JSON.toJSONString(body),
                "Content-Type", "application/json");
    }

    /** Money on this account (see fund(account, token, money)). */
    protected void fund(String money) throws Exception {
        fund(me, AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken(), money);
    }

    /**
     * Money on an account: a bank-transfer order, signed as the app signs it, that the stand-in's
     * test route then marks paid; no payment goes through the app.
     */
    protected static void fund(String account, String token, String money) throws Exception {
        String path = "red-restful/save/order/v1";
        String url = AppConstants.HTTPS_WEB_BASE_URL + path;
        String stamp = String.valueOf(System.currentTimeMillis());
        JSONObject data = new JSONObject();
        data.put("user", account);
        data.put("url", url);
        data.put("money", money);
        data.put("token", token);
        data.put("payId", "3");
        JSONObject wrapper = new JSONObject();
        wrapper.put("data", data);
        String body = wrapper.toJSONString();
        String sign = CommonUtils.md5("POST" + url + stamp + body.length() + CommonUtils.md5(AccountManager2.SIGN_KEY)
                + CommonUtils.md5(stamp + token));
        JSONObject order = JSON.parseObject(send("POST", path, body, "Content-Type", "application/json",
                "timestamp", stamp, "sign", sign).getString("data"));
        stub("_stub/order/" + order.getString("ORDERNO") + "/paid", "{}");
    }

    /** Taps a view as a user would: after the click guards (ButterKnife's and isFastClick) let it through. */
    protected static void tap(View view) throws InterruptedException {
        pause();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity screen, int id) throws InterruptedException {
        tap(screen.findViewById(id));
    }

    /** Taps a toolbar menu item (the screens listen on the toolbar). */
    protected static void menu(Toolbar toolbar, int id) throws Exception {
        await("the menu", () -> toolbar.getMenu().findItem(id) != null);
        pause();
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the fast-click guards (CommonUtils', ButterKnife's), so that the next tap counts. */
    protected static void pause() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that type under root (a dialog's own EditText, for one), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The message of a dialog (null when it has none). */
    protected static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The next screen the activity started, its class name (null when none). */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A new account name; never 11 characters long, which the add-friend screen takes for a phone. */
    /** A mobile number that no earlier run gave to an account. */
    protected static String newMobile() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    protected static void awaitToast(String text) throws Exception {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String newName(String prefix) {
        String name = prefix + Long.toString(System.nanoTime(), 36);
        return name.length() == 11 ? name + "z" : name;
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    protected static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.call()) {
            if (System.nanoTime() > end) fail("no " + what + " within 20 s; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    protected static String run(String script) throws Exception {
        Process p = new ProcessBuilder("bash", script).redirectErrorStream(true).start();
        String out = read(p.getInputStream());
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException(script + ": " + out);
        return out;
    }
}
