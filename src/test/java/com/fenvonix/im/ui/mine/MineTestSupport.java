package com.fenvonix.im.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.TestSupport;
import com.fenvonix.im.utils.AccountManager2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the "me" screen tests share beyond TestSupport: a new account logged in (a backend token,
 * and XMPP through XXService when the job needs it) with a password the screens accept, its pay
 * password and profile on the backend, views, dialogs and list rows.
 */
public abstract class MineTestSupport extends TestSupport {

    static final String PASSWORD = "pw123456";

    /** A new account, logged in to the backend; with xmpp also to Prosody through XXService. */
    String logIn(String prefix, boolean xmpp) throws Exception {
        return logInAs(newName(prefix), xmpp);
    }

    /** logIn with that account name. */
    String logInAs(String account, boolean xmpp) throws Exception {
        register(account, PASSWORD);
        logInAs(account, PASSWORD, xmpp);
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

    /** The activity's view of that id (AppCompatActivity.findViewById is not generic). */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** The message of the latest dialog shown, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : message(dialog);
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
}
