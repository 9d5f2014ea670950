/*
 * Sends two real HTTP calls through the api-method singletons, with a Robolectric-built
 * BaseActivity as the view. It then checks what reaches the callback, the toast and the progress
 * dialog. The backend scripts run once for the whole class. Each test hands its call an Action1
 * that fills an AtomicReference, then pumps the main looper until a result or a toast shows up.
 */
package com.fenvonix.im.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.bean.MineRegionCountryBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.functions.Action1;

/**
 * Calls through the apiMethods, BaseMethods and ServiceGenerator to the backend stand-in
 * (stubs/backend, started here unless it already runs), with a BaseActivity as the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallTest {

    /**
     * True when the start script's output lacked "already". stopBackend reads it, so a server that
     * was already running before the class is left running.
     */
    private static boolean startedHere;

    @BeforeClass
    public static void startBackend() throws Exception {
        startedHere = !run("stubs/backend/start.sh").contains("already");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        if (startedHere) {
            run("stubs/backend/stop.sh");
        }
    }

    /**
     * Runs a script under bash with stderr merged into stdout, and returns that output. The loop
     * reads to end of stream before waitFor, so the script cannot stall on a full pipe. A wait
     * past 60 s, or any non-zero exit, throws with the captured text.
     */
    private static String run(String script) throws Exception {
        Process p = new ProcessBuilder("bash", script).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException(script + " failed: " + out.toString("UTF-8"));
        }
        return out.toString("UTF-8");
    }

    /** Runs the main looper until done holds, for at most 15 s. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Returns quietly at the deadline, so a missing answer is reported by the test's own
        // assertNotNull or assertEquals.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            // Idling runs the tasks queued on the main looper, so callbacks posted there from
            // background threads run before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
    }

    /**
     * The reference stays null until the callback fires, which is what the await conditions and
     * the null check in the error test rely on.
     */
    private static <T> Action1<T> into(final AtomicReference<T> ref) {
        return new Action1<T>() {
            @Override
            public void call(T t) {
                ref.set(t);
            }
        };
    }

    @Test
    public void theAnswerReachesTheCallbackAsItsBeans() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final AtomicReference<List<MineRegionCountryBean>> countries = new AtomicReference<>();

        MineApiMethods.getInstance().getAllCountry(activity, into(countries));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return countries.get() != null;
            }
        });

        assertNotNull("no answer from the backend stand-in", countries.get());
        assertFalse(countries.get().isEmpty());
        MineRegionCountryBean first = countries.get().get(0);
        assertTrue(first.getId() > 0);
        assertFalse(TextUtils.isEmpty(first.getCountry()));
        assertFalse(activity.mProgressDialog.isShowing());
    }

    @Test
    public void anErrorCodeBecomesTheViewsToastAndNoResult() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final AtomicReference<LoginBean> user = new AtomicReference<>();

        // a mobile that no account has: the stand-in answers code 10011 with its message
        LoginApiMethods.getInstance9090().findUsernameByMobile("19900000017", activity, into(user));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits on the toast rather than on user, because on an error code no
                // result may ever be delivered.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(null, user.get());
        assertFalse(activity.mProgressDialog.isShowing());
    }
}
