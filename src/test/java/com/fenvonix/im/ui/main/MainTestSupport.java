package com.fenvonix.im.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvonix.im.TestSupport;
import com.fenvonix.im.utils.AccountManager2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the main-screen tests share beyond TestSupport: the balance, the pay keypad, dialogs and texts shown. */
public abstract class MainTestSupport extends TestSupport {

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
}
