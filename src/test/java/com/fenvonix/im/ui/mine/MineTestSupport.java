package com.fenvonix.im.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * What the "me" screen tests share: the stand-ins (Prosody and the backend, started by their
 * idempotent scripts), a new account registered on Prosody and logged in to the backend, calls
 * to the backend as the server sees it, and a bounded wait that runs the main looper.
 */
final class MineTestSupport {
    static final String BACKEND = "http://localhost:8090/";

    private MineTestSupport() {
    }

    static void startStandIns() throws Exception {
        run("bash", "stubs/prosody/start.sh");
        run("bash", "stubs/backend/start.sh");
    }

    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + out.toString("UTF-8"));
        }
        return out.toString("UTF-8");
    }

    /** The backend's answer ({code, msg, data}) to a form POST (form not null) or a GET. */
    static JSONObject backend(String path, String form) throws Exception {
        return backend(form == null ? "GET" : "POST", path, form, null);
    }

    static JSONObject backend(String method, String path, String body, String contentType) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType != null ? contentType
                    : "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return JSON.parseObject(out.toString("UTF-8"));
    }

    /** The user as the backend keeps it (findUserInfo). */
    static JSONObject userInfo(String account) throws Exception {
        return backend("9090/plugins/restapi/v1/users/" + account + "/findUserInfo", null).getJSONObject("data");
    }

    /** Runs the main looper until done holds, for at most 15 s. */
    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
