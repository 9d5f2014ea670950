/*
 * Launches WelcomActivity through the launcher intent the manifest declares, with the manifest's
 * application class in place, and checks where each kind of launch ends. Before launching, a test
 * sets the saved account, the backend's answer for it or the reported networks. launch() then
 * binds a real XXService so screens that bind it get a working instance. The four paths are: a
 * saved account logs in and reaches MainActivity; a banned account gets an undismissable server
 * dialog; no saved account leads to LoginActivity; and no network shows a dialog whose button
 * closes the app without a login screen.
 */
package com.fenvonix.im.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.fenvonix.im.IMApplicationLike;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.main.MainTestSupport;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The launch: WelcomActivity started as the launcher starts it, through the manifest's application. */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest extends MainTestSupport {

    /**
     * Checks that the manifest's launcher entry and application class are the ones expected, then
     * builds WelcomActivity from that intent.
     */
    private ActivityController<WelcomActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IMApplicationLike);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        assertEquals(WelcomActivity.class.getName(), intent.getComponent().getClassName());
        // the system creates XXService for the screens that bind it
        XXService service = Robolectric.buildService(XXService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
                service.onBind(new Intent(app, XXService.class)));
        ActivityController<WelcomActivity> controller = Robolectric.buildActivity(WelcomActivity.class, intent).setup();
        // Idling runs the work the welcome screen posts during setup, such as its network check
        // and the auto-login start.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** This account and its password saved by an earlier login, on networks named as a device names them. */
    private void saved(String account) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's default network infos have no type name. Each one is named "WIFI" or
        // "MOBILE" by its type, so code reading getTypeName sees device-like values.
        for (Network network : connectivity().getAllNetworks()) {
            NetworkInfo info = connectivity().getNetworkInfo(network);
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // These three values are what an earlier successful login leaves behind. PASSWORD is the
        // password every test account is given.
        PreferenceUtils.putBoolean(app, "is_change_service_ip", true);
        PreferenceUtils.putString(app, "login_account", account);
        AccountManager2.getInstance(app).savePassword(PASSWORD);
    }

    @Test
    public void aSavedAccountLogsInAtLaunchToTheMainScreen() throws Exception {
        String account = newName("wl");
        peer(account).disconnect();
        saved(account);

        WelcomActivity welcome = launch().get();
        // launch() created its own service, so the field is pointed at it for the logout after the
        // test.
        service = XXService.getService();   // the one the launch created, logged out after the test

        // the launch starts the service that the auto-login runs on
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(XXService.class.getName(), started.getComponent().getClassName());
        await("the main screen", welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        assertTrue(service.isAuthenticated());
    }

    @Test
    public void aBlockedSavedAccountGetsTheServersMessageAndOnlyAnExit() throws Exception {
        String account = newName("wb");
        peer(account).disconnect();
        // The backend reports this account as banned, so the login that follows is refused with a
        // server message.
        stub("_stub/user/" + account, "{\"banned\":true}");
        saved(account);

        WelcomActivity welcome = launch().get();

        await("the block message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该账号已被冻结，请联系客服", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's only way out is its negative button.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        dialog.onBackPressed();   // it cannot be put aside
        assertTrue(dialog.isShowing());
        // No next screen and no authenticated session: the launch stops at the dialog.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(XXService.getService().isAuthenticated());
    }

    @Test
    public void withNoSavedAccountTheLaunchEndsOnTheLoginScreen() {
        // the host reports a connected Wi-Fi network (Robolectric's default networks have no type name)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // The network is added under id 100 with this info.
        shadowOf(connectivity()).addNetwork(ShadowNetwork.newInstance(100), wifi);

        WelcomActivity welcome = launch().get();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // LoginActivity is built from the intent the welcome screen started, as the system would
        // deliver it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen opens on its account-and-password form, and the switch text offers the
        // SMS-code login.
        assertTrue(login.mEtAccount.isShown());
        assertEquals("短信验证码登录", login.mTvLoginType.getText().toString());
    }

    @Test
    public void withTheNetworkDownItShowsTheNoNetworkDialogAndNoLoginScreen() {
        ConnectivityManager cm = connectivity();
        // named as a device names them, each one disconnected
        for (Network network : cm.getAllNetworks()) {
            int type = cm.getNetworkInfo(network).getType();
            NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(down, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).addNetwork(network, down);
        }

        WelcomActivity welcome = launch().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("无网络，请稍后再试！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Neither a next screen nor finishing: the launch waits on the dialog.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click's dismissal and the finish it causes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
