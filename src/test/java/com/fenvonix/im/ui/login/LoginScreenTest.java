/*
 * Drives LoginActivity through each way in: account or phone number with a password, an SMS code,
 * and two third-party sign-ins. It also covers the refusals and the links. Each test creates
 * XXService first, through open() or createService(), so the activity can bind to it. Success is
 * judged by awaitMainScreen, which needs the screen finishing, MainActivity started next, the
 * service authenticated and the account saved in preferences. Accounts are made by a peer client
 * that disconnects at once, leaving the sign-in to the app.
 */
package com.fenvonix.im.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.main.MainTestSupport;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login screen against Prosody and the backend stand-in: each way in, its messages and its links. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends MainTestSupport {

    /** The login screen, with XXService created for it to bind, on networks named as a device names them. */
    private LoginActivity open() {
        // The service has to exist before the activity is built, because the activity binds to it
        // on start.
        createService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling the main looper lets the binding and any startup posts run before the test types.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private void awaitMainScreen(LoginActivity login, String account) throws Exception {
        await("the main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(service.isAuthenticated());
        // login_account must hold the account name, not what was typed. After a phone login, that
        // is the account behind the number.
        assertEquals(account, PreferenceUtils.getString(login, "login_account"));
    }

    @Test
    public void aPhoneNumberAndPasswordLogInToTheMainScreen() throws Exception {
        String account = newName("lp"), mobile = newMobile();
        peer(account).disconnect();
        // The stub ties the phone number to the account, so typing the number must sign in as that
        // account.
        stub("_stub/user/" + account, "{\"mobile\":\"" + mobile + "\"}");
        LoginActivity login = open();

        login.mEtAccount.setText(mobile);
        login.mEtPasswd.setText(PASSWORD);
        tap(login, R.id.btn_login);

        awaitMainScreen(login, account);
    }

    @Test
    public void aWrongPasswordShowsTheAccountOrPasswordError() throws Exception {
        String account = newName("lw");
        peer(account).disconnect();
        LoginActivity login = open();

        login.mEtAccount.setText(account);
        login.mEtPasswd.setText("not" + PASSWORD);
        tap(login, R.id.btn_login);

        // The toast comes after a server round trip, so it is awaited. The screen stays open and
        // the service is not authenticated.
        awaitToast(login.getString(R.string.login_account_or_passwd_error));
        assertFalse(login.isFinishing());
        assertFalse(service.isAuthenticated());
    }

    @Test
    public void anSmsCodeLogsInAfterAWrongOneAndTheButtonCountsDownSixtySeconds() throws Exception {
        String mobile = newMobile();
        LoginActivity login = open();
        // The toggle switches to SMS mode, and its label then offers a return to password login.
        tap(login, R.id.tv_login_type);
        assertEquals("密码登录", login.mTvLoginType.getText().toString());
        assertEquals(View.VISIBLE, login.mLlTypeCode.getVisibility());

        login.mEtPhone.setText(mobile);
        tap(login, R.id.tv_sms_code);
        // Sending the code disables the button and starts a countdown at 60. Idling 1 s shows 59,
        // and idling 61 s more passes the end and restores the original label and the enabled
        // state.
        await("the code sent", () -> !login.mTvSmsCode.isEnabled());
        assertEquals("60秒后重新获取", login.mTvSmsCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", login.mTvSmsCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.mTvSmsCode.isEnabled());
        assertEquals(login.getString(R.string.check_phone_get_sms_code), login.mTvSmsCode.getText().toString());

        // The code that was sent is read back from the stub. The wrong code is chosen so that it
        // always differs from it.
        String code = send("GET", "_stub/sms/" + mobile, null).getString("data");
        login.mEtSmsCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        awaitToast("验证码错误或已过期");
        assertFalse(login.isFinishing());

        login.mEtSmsCode.setText(code);
        tap(login, R.id.btn_login);
        // A login by phone code signs in as "m" followed by the number.
        awaitMainScreen(login, "m" + mobile);
    }

    @Test
    public void emptyFieldsAndABadPhoneNumberAreRefusedOnTheScreen() throws Exception {
        LoginActivity login = open();
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_account_or_passwd_not_empty), ShadowToast.getTextOfLatestToast());

        tap(login, R.id.tv_login_type);
        // This number is refused by its format both when requesting a code and when logging in.
        // For login, the empty-code check comes first. The button stays enabled because no
        // countdown started.
        login.mEtPhone.setText("2345678901");
        tap(login, R.id.tv_sms_code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.btn_login);
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());
        login.mEtSmsCode.setText("123456");
        tap(login, R.id.btn_login);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login.mTvSmsCode.isEnabled());
        assertNull(nextScreen(login));
    }

    @Test
    public void aQqUserBoundToAnAccountSignsInStraightToTheMainScreen() throws Exception {
        String account = newName("lq");
        peer(account).disconnect();
        LoginActivity login = open();
        tap(login, R.id.tv_login_qq);
        // The first third-party sign-in of an unbound user opens BindPhoneActivity with its qqId.
        // Binding that id to the account on the backend makes the second tap go straight to the
        // main screen.
        await("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // that QQ user bound to the account, as the profile binds it
        backend("POST", "9090/plugins/restapi/v1/users/updateThirdId", "openId", "", "qqId", bind.getStringExtra("qqId"),
                "sign", CommonUtils.md5(account + AccountManager2.SIGN_KEY), "username", account);

        tap(login, R.id.tv_login_qq);
        awaitMainScreen(login, account);
    }

    @Test
    public void alipaySignsInToTheSameAccountAgainAfterLoggingOut() throws Exception {
        createService();
        // The first sign-in ends on some account, whose name is read from preferences. Logging out
        // and destroying the activity lets a fresh screen sign in again, and it must land on the
        // same account.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(first.get(), R.id.tv_login_alipay);
        await("the main screen", first.get()::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(first.get()));
        String account = PreferenceUtils.getString(first.get(), "login_account");
        service.logout();
        first.destroy();

        LoginActivity login = open();
        tap(login, R.id.tv_login_alipay);
        awaitMainScreen(login, account);
    }

    @Test
    public void theLinksOpenRegistrationTheForgottenPasswordAndTheAgreement() throws Exception {
        LoginActivity login = open();
        tap(login, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), nextScreen(login));
        tap(login, R.id.tv_register_account);
        assertEquals(RegisterActivity.class.getName(), nextScreen(login));
        tap(login, R.id.tv_forget_passwd);
        assertEquals(ForgetPasswdActivity.class.getName(), nextScreen(login));

        tap(login, R.id.tv_login_type);   // the agreement shows in SMS mode
        TextView tips = login.mTvTips;
        assertEquals(View.VISIBLE, tips.getVisibility());
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span covers the agreement title. Clicking it opens ShowH5Activity
        // with URL_NEWS_ARTICLE as the type extra.
        assertEquals("《彩虹软件许可及服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(tips);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(ShowH5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(AppConstants.URL_NEWS_ARTICLE, agreement.getStringExtra("type"));

        // the registration screen's own agreement link, and its way back
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        pause();
        register.findViewById(R.id.tv_protocol).performClick();
        agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(AppConstants.URL_NEWS_ARTICLE, agreement.getStringExtra("type"));
        pause();
        // The registration screen's cancel button closes it.
        register.findViewById(R.id.tv_cancle).performClick();
        assertTrue(register.isFinishing());
    }
}
