package com.fenvonix.im.ui.mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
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
import org.robolectric.shadows.ShadowDialog;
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
 * What the "me" screen tests share: the project's Prosody and backend stand-in (started by their
 * scripts unless they run), a new account logged in as the app's user (backend token, and XMPP
 * through XXService when the job needs it), calls to the backend, and a bounded wait that runs
 * the main looper.
 */
public abstract class MineTestSupport {

    static final String PASSWORD = "pw123456";
    private static final List<String> startedHere = new ArrayList<>();

    String me;
    XXService service;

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

    @Before
    public void freshState() {
        // ButterKnife's debounce re-enables taps from a runnable on the main looper; one that a
        // test before left queued never runs
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // and the screens of the tests before stay registered on the default EventBus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void logOut() {
        if (service != null) service.logout();
        MainActivity.xxService = null;
    }

    /** A new account, logged in to the backend; with xmpp also to Prosody through XXService. */
    String logIn(String prefix, boolean xmpp) throws Exception {
        return logInAs(prefix + Long.toString(System.nanoTime(), 36), xmpp);
    }

    /** logIn with that account name. */
    String logInAs(String account, boolean xmpp) throws Exception {
        me = account;
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(AppConstants.SERVER_HOST).setHost(AppConstants.SERVER_HOST).setPort(5222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        c.connect();
        AccountManager.getInstance(c).createAccount(me, PASSWORD);
        c.disconnect();
        Application app = RuntimeEnvironment.getApplication();
        if (xmpp) {
            // a device names its networks (XXService reads the name); Robolectric's have none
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
        }
        PreferenceUtils.putString(app, "login_account", me);
        PreferenceUtils.putString(app, "login_jid", me + "@" + AppConstants.SERVER_HOST);
        PreferenceUtils.putString(app, "user_token", backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html",
                "username", me, "password", PASSWORD).getJSONObject("data").getString("token"));
        AccountManager2.getInstance(app).savePassword(PASSWORD);
        pause(); // the screens' fast-click guard is static: a tap of the test before must not count
        return me;
    }

    /** Sets this account's pay password on the backend (as the pay-password screen does). */
    void setPayPassword(String password) throws Exception {
        backend("POST", "9999/account/api/user/v1/updatePayPassword.html", "username", me,
                "token", AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken(),
                "payPassword", password);
    }

    /** This account as the backend keeps it. */
    JSONObject userInfo() throws Exception {
        return backend("GET", "9090/plugins/restapi/v1/users/" + me + "/findUserInfo").getJSONObject("data");
    }

    /** A form call (or GET with its query) to the backend stand-in; its JSON answer. */
    static JSONObject backend(String method, String path, String... form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        return send(method, path + (get && form.length > 0 ? "?" + query : ""), get ? null : query.toString(),
                "Content-Type", "application/x-www-form-urlencoded");
    }

    /** A request with that body and those headers (name, value, ...); its JSON answer. */
    static JSONObject send(String method, String path, String body, String... headers) throws Exception {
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

    /**
     * Puts money on this account: a bank-transfer order (signed as the app signs it) that the
     * stand-in's test route then marks paid; no payment goes through the app.
     */
    void fund(String money) throws Exception {
        String path = "red-restful/save/order/v1";
        String url = AppConstants.HTTPS_WEB_BASE_URL + path;
        String token = AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String body = "{\"data\":{\"user\":\"" + me + "\",\"url\":\"" + url + "\",\"money\":\"" + money
                + "\",\"token\":\"" + token + "\",\"payId\":\"3\",\"type\":\"2\"}}";
        String sign = CommonUtils.md5("POST" + url + stamp + body.length() + CommonUtils.md5(AccountManager2.SIGN_KEY)
                + CommonUtils.md5(stamp + token));
        JSONObject order = JSON.parseObject(send("POST", path, body, "Content-Type", "application/json",
                "timestamp", stamp, "sign", sign).getString("data"));
        send("POST", "_stub/order/" + order.getString("ORDERNO") + "/paid", "");
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.call()) {
            if (System.nanoTime() > end) fail("no " + what + " within 20 s; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's view of that id (AppCompatActivity.findViewById is not generic). */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** The first view of that type under root (a dialog's own EditText, for one). */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The message of the latest dialog shown, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The data rows of a list (without its header and footer views). */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the view and runs what the tap posted (a dialog's button answers through a handler). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out CommonUtils.isFastClick's guard, so that the next tap counts. */
    static void pause() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String run(String script) throws Exception {
        Process p = new ProcessBuilder("bash", script).redirectErrorStream(true).start();
        String out = read(p.getInputStream());
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException(script + ": " + out);
        return out;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
