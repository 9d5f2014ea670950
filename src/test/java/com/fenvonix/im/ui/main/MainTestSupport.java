package com.fenvonix.im.ui.main;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.service.XXService;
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
import org.robolectric.shadows.ShadowDialog;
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
 * What the main-screen tests share: the project's Prosody and backend stand-in (started by their
 * scripts unless they run), a new account logged in as the app's user (XMPP through XXService,
 * bound as MainActivity binds it, and a backend token), plain XMPP peers, backend calls, and a
 * bounded wait that runs the main looper.
 */
public abstract class MainTestSupport {

    protected static final String HOST = AppConstants.SERVER_HOST;
    protected static final String PASSWORD = "pw";
    private static final List<String> startedHere = new ArrayList<>();

    protected XXService service;
    protected String me, meJid;
    protected final List<XMPPTCPConnection> peers = new ArrayList<>();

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

    /** A new account logged in as the app's user: XMPP through XXService, and a backend token. */
    protected String logIn(String prefix) throws Exception {
        String account = newName(prefix);
        peer(account).disconnect();
        return logInAs(account);
    }

    /** That existing account (password PASSWORD) logged in as the app's user. */
    protected String logInAs(String account) throws Exception {
        me = account;
        Application app = RuntimeEnvironment.getApplication();
        // a device names its networks (NetworkUtils reads the name); Robolectric's have none
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        service = Robolectric.buildService(XXService.class).create().get();
        List<Integer> states = new CopyOnWriteArrayList<>();
        service.registerConnectionStatusCallback((state, reason) -> states.add(state));
        service.Login(me, PASSWORD, true);
        await("the XMPP login", () -> states.contains(XXService.CONNECTED));
        MainActivity.xxService = service;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
                service.onBind(new Intent(app, XXService.class)));
        meJid = me + "@" + HOST;
        PreferenceUtils.putString(app, "user_token", token(me));
        return meJid;
    }

    /** A plain client of a new account, resource Spark like the app's. */
    protected XMPPTCPConnection peer(String account) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(HOST).setHost(HOST).setPort(5222).setResource("Spark")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        c.connect();
        AccountManager.getInstance(c).createAccount(account, PASSWORD);
        c.login(account, PASSWORD, "Spark");
        peers.add(c);
        return c;
    }

    protected static String token(String account) throws Exception {
        return backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html", "username", account, "password", PASSWORD)
                .getJSONObject("data").getString("token");
    }

    /** A form call (a GET with its query) to the backend stand-in; its JSON answer. */
    protected static JSONObject backend(String method, String path, String... form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        return send(method, path + (get ? "?" + query : ""), get ? null : query.toString(),
                "Content-Type", "application/x-www-form-urlencoded");
    }

    /** A request with that body and those headers (name, value, ...); its JSON answer. */
    protected static JSONObject send(String method, String path, String body, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.HTTP_SERVER_BASE_URL + path).openConnection();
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

    /** A test route of the stand-in with a JSON body. */
    protected static JSONObject stub(String path, String json) throws Exception {
        return send("POST", path, json, "Content-Type", "application/json");
    }

    /** Money on this account: an order, signed as the app signs it, that the stand-in's test route marks paid. */
    protected void fund(String money) throws Exception {
        String path = "red-restful/save/order/v1";
        String url = AppConstants.HTTPS_WEB_BASE_URL + path;
        String token = AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String body = "{\"data\":{\"user\":\"" + me + "\",\"url\":\"" + url + "\",\"money\":\"" + money
                + "\",\"token\":\"" + token + "\",\"payId\":\"3\"}}";
        String sign = CommonUtils.md5("POST" + url + stamp + body.length() + CommonUtils.md5(AccountManager2.SIGN_KEY)
                + CommonUtils.md5(stamp + token));
        JSONObject order = JSON.parseObject(send("POST", path, body, "Content-Type", "application/json",
                "timestamp", stamp, "sign", sign).getString("data"));
        stub("_stub/order/" + order.getString("ORDERNO") + "/paid", "{}");
    }

    /** This account's balance on the backend. */
    protected double balance() throws Exception {
        return backend("GET", "9999/account/api/recharge/v1/selectAccountBalance.html", "username", me,
                "token", AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken())
                .getJSONObject("data").getDoubleValue("balance");
    }

    /** Taps the keys of a VirtualKeyboardView grid (digits; "." is position 9, 0 is position 10). */
    protected static void type(AdapterView<?> keys, String text) {
        for (char ch : text.toCharArray()) {
            int position = ch == '.' ? 9 : ch == '0' ? 10 : ch - '1';
            keys.performItemClick(null, position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog of that type still showing, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return type.cast(shown.get(i));
        }
        return null;
    }

    /** The first view of that type under root, or null. */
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

    /** The first TextView under root showing exactly that text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen the activity started, its class name (null when none). */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits out the fast-click guards (CommonUtils', ButterKnife's), so that the next tap counts. */
    protected static void pause() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String newName(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    protected static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.call()) {
            if (System.nanoTime() > end) fail("no " + what + " within 20 s");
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
