/*
 * Covers the settings screens: each test logs in, seeds what it needs in the LitePal tables or on
 * the backend, drives SettingActivity, PrivacySettingActivity, NewMessageRemindActivity or
 * AccountSecurityActivity and the screens they start, and checks toasts, labels, stored
 * preferences and server state. Activities started by a screen are only recorded by the shadow, so
 * each follow-up screen is built from the Intent taken with getNextStartedActivity. Work that
 * completes asynchronously is awaited by polling, and pause() is called between repeated taps on
 * the same screen.
 */
package com.fenvonix.im.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.login.LoginActivity;
import com.fenvonix.im.ui.mine.activity.AccountSecurityActivity;
import com.fenvonix.im.ui.mine.activity.ChangePasswdActivity;
import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;
import com.fenvonix.im.ui.mine.activity.NewMessageRemindActivity;
import com.fenvonix.im.ui.mine.activity.PrivacySettingActivity;
import com.fenvonix.im.ui.mine.activity.SetPasswdActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Settings: clear chat history, help page, privacy (auto-clear period), new-message reminders
 * and the login password, against the backend stand-in and Prosody.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestSupport {

    @Test
    public void clearingChatHistoryDeletesEveryConversationOfThisAccount() throws Exception {
        // The login JID is the name logIn returns joined to AppConstants.SERVER_HOST, the form the
        // rows' loginJid column holds, so the final count is scoped to this account.
        String loginJid = logIn("cc", false) + "@" + AppConstants.SERVER_HOST;
        // A friend row and one chat record under that JID give the clear something to delete.
        FriendDb friend = new FriendDb();
        friend.setLoginJid(loginJid);
        friend.setJid("friend@" + AppConstants.SERVER_HOST);
        friend.save();
        ChatRecordDb record = new ChatRecordDb();
        record.setLoginJid(loginJid);
        record.setToJid(friend.getJid());
        record.setMsg("hello");
        record.save();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(view(screen, R.id.tv_clear_chat_record));
        // The confirmation dialog's positive button starts the clear; success is signalled by the
        // 清除成功 toast, after which no ChatRecordDb row for the JID may remain.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        await("the history cleared", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DataSupport.where("loginJid = ?", loginJid).count(ChatRecordDb.class));
    }

    @Test
    public void clearingTheCacheEmptiesItOnce() throws Exception {
        logIn("ca", false);
        // The file's 2048 bytes must appear as (2.00K) after the label, i.e. 2048 / 1024 = 2 shown
        // with two decimals.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = view(screen, R.id.tv_clear_cache);
        assertEquals(screen.getString(R.string.mine_setting_clear_cache) + "(2.00K)", cache.getText().toString());

        // The first tap deletes the file and drops the size suffix from the label; the second,
        // with nothing left, only shows the 暂无缓存 toast.
        click(cache);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.mine_setting_clear_cache), cache.getText().toString());
        assertFalse(cached.exists());
        pause();
        click(cache);
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensTheWebPageScreen() throws Exception {
        logIn("hp", false);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(view(screen, R.id.tv_help_and_feedback));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowH5Activity.class.getName(), next.getComponent().getClassName());
        String page = next.getStringExtra("type"); // on the web site that the backend stand-in serves
        // The type extra holds a full URL, and a plain HTTP GET on it must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void checkingTheVersionFindsNoUpgradeThroughTheStandIn() throws Exception {
        logIn("cv", false);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = view(screen, R.id.tv_current_version);
        assertTrue(version.getText().toString().startsWith(screen.getString(R.string.mine_setting_current_version)));

        // With no newer version reported, the tap starts no activity, opens no dialog and leaves
        // the screen running.
        click(version);

        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAutoClearChoiceIsStoredInHoursOfTheItemPicked() throws Exception {
        String loginJid = logIn("pv", false) + "@" + AppConstants.SERVER_HOST;
        // A FriendSettingDb row for this account lets the choice be checked in the table as well
        // as in AccountManager2.
        FriendSettingDb setting = new FriendSettingDb();
        setting.setLoginJid(loginJid);
        setting.save();
        PrivacySettingActivity screen = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        TextView label = view(screen, R.id.tv_auto_clear_msg);

        click(view(screen, R.id.ll_auto_clear));
        // Item 2 is the 12-hour entry; the time is stored in milliseconds, 12 × 3,600,000 =
        // 43,200,000, both in AccountManager2 and in the FriendSettingDb row.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2); // 12小时
        assertEquals(12 * 3600000L, AccountManager2.getInstance(screen).getAutoClearTime());
        assertEquals("消息 12小时 后自动清除", label.getText().toString());
        assertEquals(12 * 3600000L, DataSupport.findAll(FriendSettingDb.class).get(0).getAutoClearTime());

        pause();
        click(view(screen, R.id.ll_auto_clear));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0); // off
        // Turning it off is stored as -1 and shown with the privacy_setting_auto_clear_msg_not
        // text instead of an hour count.
        assertEquals(-1L, AccountManager2.getInstance(screen).getAutoClearTime());
        assertEquals(screen.getString(R.string.privacy_setting_auto_clear_msg_not), label.getText().toString());
    }

    @Test
    public void theNotificationDetailSettingIsReadFromAndWrittenToTheServer() throws Exception {
        logIn("nm", false);
        // Setting status 0 on the server before the screen opens gives the checkbox a known
        // starting state to wait for.
        backend("POST", "9090/plugins/restapi/v1/users/updateMsgDetail", "username", me, "status", "0");
        NewMessageRemindActivity screen = Robolectric.buildActivity(NewMessageRemindActivity.class).setup().get();
        CheckBox detail = view(screen, R.id.cb_show_notification_detail);

        await("the server's setting", () -> !detail.isChecked());
        // One tap flips it to checked; the wait polls findMsgDetail until the server's status
        // reads 1.
        click(detail);

        await("the setting sent", () -> "1".equals(backend("POST", "9090/plugins/restapi/v1/users/findMsgDetail",
                "username", me).getJSONObject("data").getString("status")));
        assertTrue(detail.isChecked());
    }

    @Test
    public void theLoginPasswordChangesOnlyAfterTheOldOneIsGiven() throws Exception {
        logIn("pw", true);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();

        click(view(security, R.id.tv_change_passwd));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // A wrong old password is answered with the old_passwd_error toast and starts no activity.
        find(ask.getWindow().getDecorView(), EditText.class).setText("wrong");
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(security.getString(R.string.account_security_old_passwd_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(security).getNextStartedActivity());

        pause();
        click(view(security, R.id.tv_change_passwd));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // With PASSWORD the dialog goes on to start ChangePasswdActivity.
        find(ask.getWindow().getDecorView(), EditText.class).setText(PASSWORD);
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(ChangePasswdActivity.class.getName(), next.getComponent().getClassName());

        ChangePasswdActivity change = Robolectric.buildActivity(ChangePasswdActivity.class, next).setup().get();
        ((EditText) view(change, R.id.et_new_passwd)).setText("newpw789");
        ((EditText) view(change, R.id.et_passwd_again)).setText("newpw780");
        // The two entries differ in their last digit, 789 against 780, so the change is refused
        // with the passwd_different toast.
        click(view(change, R.id.btn_ensure));
        assertEquals(change.getString(R.string.change_passwd_passwd_different), ShadowToast.getTextOfLatestToast());

        pause();
        ((EditText) view(change, R.id.et_passwd_again)).setText("newpw789");
        click(view(change, R.id.btn_ensure));
        // After a matching pair the stored password becomes newpw789, and a backend token lookup
        // with the new password must return code 0.
        await("the password changed", () -> "newpw789".equals(AccountManager2.getInstance(change).getPassword()));
        assertEquals(0, backend("POST", "9999/account/api/user/v1/slelectTokenByUser.html",
                "username", me, "password", "newpw789").getIntValue("code"));
        // A closing dialog follows; its positive button finishes only the change screen, leaving
        // the security screen open.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(change.isFinishing());
        assertFalse(security.isFinishing());
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLogin() throws Exception {
        logIn("lo", true);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(view(screen, R.id.tv_logout));
        // Item 0 of the logout list confirms; the screen then finishes, LoginActivity is started,
        // the token and login_jid are blanked, and the XMPP session is awaited until it is no
        // longer authenticated.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);

        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AccountManager2.getInstance(screen).getToken());
        assertEquals("", PreferenceUtils.getString(screen, "login_jid", ""));
        await("the XMPP logout", () -> !service.isAuthenticated());
    }

    @Test
    public void aPhoneAccountWithoutPasswordIsOfferedToSetOneAtLogout() throws Exception {
        // The name is 1 followed by 3,000,000,000 plus nanoTime mod 6,000,000,000, an 11-digit
        // number from 13000000000 to 18999999999 when nanoTime is non-negative, shaped like a
        // mobile number.
        logInAs("1" + (3000000000L + System.nanoTime() % 6000000000L), true);
        // Setting init 0 for the account on the backend is the state in which logout is expected
        // to offer a password instead of ending the session.
        backend("POST", "9090/plugins/restapi/v1/users/updateInit", "username", me, "mobile", me, "init", "0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(view(settings, R.id.tv_logout));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // Confirming logout must bring up the prompt whose message is 设置密码后可使用密码登录功能; its positive
        // button starts SetPasswdActivity.
        await("the set-password prompt", () -> "设置密码后可使用密码登录功能".equals(dialogMessage()));
        pause();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetPasswdActivity.class.getName(), next.getComponent().getClassName());

        SetPasswdActivity set = Robolectric.buildActivity(SetPasswdActivity.class, next).setup().get();
        ((EditText) view(set, R.id.et_new_passwd)).setText("12345");
        ((EditText) view(set, R.id.et_passwd_again)).setText("12345");
        // Five characters fall below the 6 to 20 length rule, so the toast 密码长度为6-20位 is shown;
        // the eight-character newpw456 then passes.
        click(view(set, R.id.btn_ensure));
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        pause();
        ((EditText) view(set, R.id.et_new_passwd)).setText("newpw456");
        ((EditText) view(set, R.id.et_passwd_again)).setText("newpw456");
        click(view(set, R.id.btn_ensure));

        // Success finishes only the set screen; the new password is stored locally, findInit must
        // report true on the backend, and the settings screen is still running.
        await("the password set", set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw456", AccountManager2.getInstance(set).getPassword());
        assertTrue(backend("POST", "9090/plugins/restapi/v1/users/findInit", "username", me).getBooleanValue("data"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aPhoneIsBoundWithTheSmsCodeTheServerSent() throws Exception {
        logIn("ph", false);
        // The phone number is built the same way as in the phone-account test, an 11-digit number
        // starting with 1 that varies between runs.
        String phone = "1" + (3000000000L + System.nanoTime() % 6000000000L);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(view(security, R.id.tv_bind_phone));
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(CheckPhoneActivity.class.getName(), next.getComponent().getClassName());
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class, next).setup().get();

        ((EditText) view(check, R.id.et_account)).setText(phone);
        TextView getCode = view(check, R.id.tv_sms_code);
        click(getCode);
        // Requesting the code disables tv_sms_code for its countdown; once that is seen, the code
        // is read from the backend's _stub/sms/ record for this number.
        await("the countdown", () -> !getCode.isEnabled());
        ((EditText) view(check, R.id.et_sms_code)).setText(backend("GET", "_stub/sms/" + phone).getString("data"));
        pause();
        click(view(check, R.id.btn_ensure));

        TextView shown = view(security, R.id.tv_phone);
        // The check screen finishes first; the number then shows on the still-open security screen
        // and must match both the backend's mobile field and AccountManager2.
        await("the phone checked", check::isFinishing);
        await("the phone bound", () -> phone.equals(shown.getText().toString()));
        assertTrue(check.isFinishing());
        assertEquals(phone, userInfo().getString("mobile"));
        assertEquals(phone, AccountManager2.getInstance(check).getPhone());
    }
}
