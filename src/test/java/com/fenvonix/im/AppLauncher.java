/*
 * Ties a JUnit class run by Robolectric to the helper scripts: the class-level setup and teardown
 * share started, so teardown stops only what setup actually started. launch then fakes a connected
 * Wi-Fi, hands one XXService instance to every bind, and walks activity starts one hop at a time,
 * at most five, idling the main looper for each screen until it starts another, finishes without a
 * dialog, or five seconds pass. print and printTexts walk the visible view tree and its latest
 * dialog.
 */
package com.fenvonix.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvonix.im.service.XXService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command (not a test; surefire runs it only when named):
 * {@code mvn -q test -Dtest=AppLauncher}. It runs the start scripts of the stand-ins under stubs/
 * (stubs/{name}/start.sh, stopped by its stop.sh at the end), launches the app from its manifest's
 * MAIN/LAUNCHER activity, follows the screens it opens and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Directories whose start.sh started something in this run, in start order.
     */
    private static final List<File> started = new ArrayList<>();

    @BeforeClass
    public static void startStandIns() throws Exception {
        File[] dirs = new File("stubs").listFiles();
        // A missing stubs directory yields null, and then nothing is started.
        if (dirs == null) return;
        // listFiles gives no fixed order, so sorting by name fixes the start order.
        Arrays.sort(dirs);
        for (File dir : dirs) {
            File start = new File(dir, "start.sh");
            if (start.isFile()) {
                // one that already ran before this launcher is left running at the end
                if (!run(start).contains("already")) started.add(dir);
            }
        }
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        for (File dir : started) {
            File stop = new File(dir, "stop.sh");
            if (stop.isFile()) run(stop);
        }
    }

    private static String run(File script) throws Exception {
        // stderr is merged into stdout, so the echoed and returned text holds both.
        Process p = new ProcessBuilder("bash", script.getPath()).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[4096];
        // Reading to the end before waiting keeps the script from blocking on a full output pipe.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        String text = out.toString("UTF-8");
        System.out.print(text);
        // A timeout or a nonzero exit throws; from the class setup this stops the whole run.
        if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException(script + " failed");
        }
        return text;
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's network: a connected Wi-Fi (Robolectric's default networks have no type name)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .addNetwork(ShadowNetwork.newInstance(100), wifi);
        // the system creates XXService for the screens that bind it
        XXService service = Robolectric.buildService(XXService.class).create().get();
        // The binder from this one instance is what every bindService to this component receives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
                service.onBind(new Intent(app, XXService.class)));
        // Null when the manifest has no launcher activity; then the loop never runs and nothing
        // prints.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // follow the screens the app opens; each gets up to 5 s for its network answers
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the intent itself so the new screen sees its extras; setup takes it
            // through create, start and resume.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Cleared so a screen that starts nothing ends the outer loop after it is printed.
            intent = null;
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                // Runs queued main-thread work, including results that background network threads
                // posted.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                // A finishing screen that still has a dialog keeps waiting the full five seconds.
                if (intent != null || (activity.isFinishing() && ShadowDialog.getLatestDialog() == null)) break;
                Thread.sleep(100);
            }
            // Each screen prints after its wait, including one that has just started the next.
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
        // entirely.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint, so an empty input field prints its hint.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
