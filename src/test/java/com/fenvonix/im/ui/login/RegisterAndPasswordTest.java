/*
 * Drives the registration, forgotten-password and phone-binding screens under Robolectric against
 * a live XMPP server and backend, typing into each screen's fields and tapping its buttons as a
 * user would. Each test first calls createService() so the shared `service` exists before a screen
 * is built through open(). The tests then wait with await or awaitToast for results that arrive
 * from the network. Accounts that must already exist are made with peer(name) before the screen
 * opens. SMS codes the backend generated are read back through smsCode, so the tests can type both
 * a wrong code and the right one.
 */
package com.fenvonix.im.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.main.MainTestSupport;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Registration, the forgotten password and binding a phone, against Prosody and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordTest extends MainTestSupport {

    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs whatever those
     * callbacks posted, so assertions see the finished screen.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Asks the backend's `_stub/sms/<mobile>` endpoint for the code last issued to that number and
     * returns its "data" field.
     */
    private static String smsCode(String mobile) throws Exception {
        return send("GET", "_stub/sms/" + mobile, null).getString("data");
    }

    @Test
    public void registrationKeepsItsFieldRulesAndSaysWhenTheAccountIsTaken() throws Exception {
        // peer(taken) leaves this name in use on the server, which the last step relies on; the
        // connection itself is not needed, so it is dropped.
        String taken = newName("rt");
        peer(taken).disconnect();
        createService();
        RegisterActivity register = open(RegisterActivity.class, null).get();

        // The field's own listener rejects an account starting with a digit as soon as it is
        // typed: the text is cleared and a toast shown, with no button tap needed.
        register.mEtAccount.setText("1abcdefg");
        assertEquals("", register.mEtAccount.getText().toString());
        assertEquals("只能以字母开头！", ShadowToast.getTextOfLatestToast());

        // leaving the field asks the server
        register.mEtAccount.setText(taken);
        // Focusing the account field first makes the move to the password field a real loss of
        // focus, which is what starts the server check.
        register.mEtAccount.requestFocus();
        register.mEtPasswd.requestFocus();
        awaitToast("该账号已注册！");
        assertEquals(View.VISIBLE, register.mTvAccountHaveRegister.getVisibility());
        // Focus returning to the account field hides the notice again.
        register.mEtAccount.requestFocus();
        assertEquals(View.GONE, register.mTvAccountHaveRegister.getVisibility());

        // Each row holds the account, the password and the name of the string resource expected as
        // the toast, looked up by name below. For example "abc" is refused as too short and "123"
        // as a bad password length.
        String[][] refused = {{"abc", "secret1", "register_account_least_six"},
                {"abc@defg", "secret1", "register_account_not_at"},
                {"abc-defg", "secret1", "register_account_only_letter_number_or_underline"},
                {"abcdefg", "123", "register_passwd_length_error"},
                {"", "secret1", "login_account_or_passwd_not_empty"}};
        for (String[] input : refused) {
            register.mEtAccount.setText(input[0]);
            register.mEtPasswd.setText(input[1]);
            tap(register, R.id.btn_register);
            int message = register.getResources().getIdentifier(input[2], "string", register.getPackageName());
            // The account is the assertion message, so a failing row names itself.
            assertEquals(input[0], register.getString(message), ShadowToast.getTextOfLatestToast());
        }

        // the XMPP server refuses the taken name
        register.mEtAccount.setText(taken);
        register.mEtPasswd.setText("secret1");
        tap(register, R.id.btn_register);
        awaitToast(register.getString(R.string.register_account_already_exists));
        // No screen was started: the refused registration leaves the user here.
        assertNull(nextScreen(register));
    }

    @Test
    public void aNewAccountIsRegisteredOnTheXmppServerAndLoggedIn() throws Exception {
        String typed = newName("Rn");
        createService();
        ActivityController<RegisterActivity> controller = open(RegisterActivity.class, null);
        RegisterActivity register = controller.get();

        register.mEtAccount.setText(typed);
        register.mEtPasswd.setText("secret1");
        tap(register, R.id.btn_register);
        // the login follows the registration by 2 s
        await("the registration", () -> register.handler.hasMessages(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("the main screen", () -> MainActivity.class.getName().equals(nextScreen(register)));

        assertTrue(service.isAuthenticated());
        // The account is saved lower-cased: typing "Rn…" stores "rn…".
        assertEquals(typed.toLowerCase(), PreferenceUtils.getString(register, "login_account"));
        // once the screen is gone, a later state change (here the logout) no longer reaches it
        controller.pause().stop().destroy();
        service.logout();
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughAnSmsCodeAndLogsIn() throws Exception {
        String account = newName("fp"), mobile = newMobile();
        peer(account).disconnect();
        // The backend's user record carries this mobile, which lets the screen find the account
        // from the phone number typed below.
        stub("_stub/user/" + account, "{\"mobile\":\"" + mobile + "\"}");
        createService();
        ForgetPasswdActivity forget = open(ForgetPasswdActivity.class, null).get();

        // The account field takes the phone number, not the account name.
        forget.mEtAccount.setText(mobile);
        tap(forget, R.id.tv_sms_code);
        await("the code sent", () -> !forget.mTvSmsCode.isEnabled());
        // The tip shows the number from its eighth character on, taken with substring(7).
        assertEquals("验证码已发送至尾号" + mobile.substring(7) + "的手机", forget.mTvTips.getText().toString());
        // This screen's countdown starts at 300 seconds.
        assertEquals("300秒后重新获取", forget.mTvSmsCode.getText().toString());

        String code = smsCode(mobile);
        // Picks a code that differs from the real one whatever that is: "111111" if the real code
        // is "000000", otherwise "000000".
        forget.mEtSmsCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(forget, R.id.btn_next);
        awaitToast("验证码错误或已过期");
        forget.mEtSmsCode.setText(code);
        tap(forget, R.id.btn_next);
        // The screen finishes once it moves on, and the intent it started carries what the reset
        // screen needs.
        await("the next step", forget::isFinishing);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPasswdActivity.class.getName(), next.getComponent().getClassName());

        // The reset screen is built from that intent, so its extras reach it.
        ResetPasswdActivity reset = open(ResetPasswdActivity.class, next).get();
        // Both password fields are still empty here.
        tap(reset, R.id.btn_ensure);
        assertEquals(reset.getString(R.string.reset_passwd_not_empty), ShadowToast.getTextOfLatestToast());
        reset.mEtNewPasswd.setText("newpw1");
        reset.mEtPasswdAgain.setText("newpw2");
        tap(reset, R.id.btn_ensure);
        assertEquals(reset.getString(R.string.reset_passwd_two_not_same), ShadowToast.getTextOfLatestToast());
        reset.mEtPasswdAgain.setText("newpw1");
        tap(reset, R.id.btn_ensure);

        await("the main screen", () -> MainActivity.class.getName().equals(nextScreen(reset)));
        assertTrue(service.isAuthenticated());
        // The login account is the account found by phone, stored as created.
        assertEquals(account, PreferenceUtils.getString(reset, "login_account"));
        // The new password replaces the saved one.
        assertEquals("newpw1", AccountManager2.getInstance(reset).getPassword());
    }

    @Test
    public void aFirstWeChatSignInBindsAPhoneAndLogsInThroughTheLoginScreen() throws Exception {
        String mobile = newMobile();
        createService();
        LoginActivity login = open(LoginActivity.class, null).get();
        // Starts the third-party sign-in.
        tap(login, R.id.tv_login_weixin);
        // the server answers this device's WeChat user with 10033 (no phone bound yet)
        await("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The openId extra is kept for the backend check at the end.
        String openId = next.getStringExtra("openId");
        BindPhoneActivity bind = open(BindPhoneActivity.class, next).get();

        // "1234" fails the phone-format check before any request is sent.
        bind.mEtAccount.setText("1234");
        tap(bind, R.id.tv_sms_code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        bind.mEtAccount.setText(mobile);
        tap(bind, R.id.tv_sms_code);
        await("the code sent", () -> !bind.mTvSmsCode.isEnabled());
        // This screen's countdown is 60 seconds, not the 300 of the forgotten-password screen.
        assertEquals("60秒后重新获取", bind.mTvSmsCode.getText().toString());
        // Tapping next with the code field empty is refused locally.
        tap(bind, R.id.btn_next);
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());

        bind.mEtSmsCode.setText(smsCode(mobile));
        tap(bind, R.id.btn_next);
        awaitToast("绑定成功");
        // The bind screen finishes itself after binding; the login screen then finishes once it
        // starts the main screen.
        assertTrue(bind.isFinishing());
        await("the main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(service.isAuthenticated());

        // the third-party account now signs in without binding
        assertEquals(0, backend("POST", "9090/plugins/restapi/v1/users/checkThirdLogin", "openId", openId, "qqId", "")
                .getIntValue("code"));
    }
}
