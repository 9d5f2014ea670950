/*
 * Carries out the image-code, SMS-code, password-reset and login actions. Most actions validate
 * input, start a request and attach a callback object that reports the result to a view. Each
 * constructor stores the context and exactly one of the four view fields and leaves the others
 * null, so an instance serves only the actions that use that view. The callback classes in this
 * package read the package-private view fields and the context directly. A passed image check
 * chains into requestSmsCode through ResetCheckCallback.
 */
package com.fenvonix.im.ui.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.utils.PasswordEncryptor;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter implements LoginContract.LoginActions {


     /**
      * CodeImageFetcher reads this for its cookie store, and the callbacks read it to show toasts.
      */
     Context context;


     LoginContract.SmsCodeCheckView smsCheckView;

     LoginContract.ResetPasswdView resetPasswdView;

     LoginContract.LoginResultView loginResultView;

     LoginContract.LoginSuccessView loginView;
    private ModelImpl model;

    /**
     * Use this constructor for image-code and SMS screens; loadCodeImage, verifyImgCode,
     * requestSmsCode and verifySmsCode all read smsCheckView.
     */
    public LoginPresenter(Context context, LoginContract.SmsCodeCheckView smsCheckView) {
        this.context = context;
        this.smsCheckView = smsCheckView;

        model = ModelImpl.getInstance(context);
    }

    /**
     * Use this constructor for the reset screen; resetPassword reads resetPasswdView.
     */
    public LoginPresenter(Context context, LoginContract.ResetPasswdView resetPasswdView) {
        this.context = context;
        this.resetPasswdView = resetPasswdView;

        model = ModelImpl.getInstance(context);
    }

    /**
     * Use this constructor for login screens; the Alipay, password, mobile-code, third-party and
     * find-username actions report to loginResultView.
     */
    public LoginPresenter(Context context, LoginContract.LoginResultView loginResultView) {
        this.context = context;
        this.loginResultView = loginResultView;

        model = ModelImpl.getInstance(context);
    }

    /**
     * Among the actions, only mobileCodeLoginBind reports to loginView.
     */
    public LoginPresenter(Context context, LoginContract.LoginSuccessView loginView) {
        this.context = context;
        this.loginView = loginView;

        model = ModelImpl.getInstance(context);
    }


    @Override
    public void loadCodeImage(String codeImageId) {

        // The progress indicator is shown before subscribing, and both CodeImageCallback and
        // ErrorCallback hide it, so either outcome clears it.
        smsCheckView.showProgress();
        Observable.create(new CodeImageFetcher(this, codeImageId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodeImageCallback(this), new ErrorCallback(this));
    }

    @Override
    public void verifyImgCode(String codeId, String account, String imgCode) {

        // The account is checked before the image code, so when both are empty only the account
        // toast appears; codeId is sent unchecked.
        if (TextUtils.isEmpty(account))
            smsCheckView.showToast(R.string.forget_passwd_input_account_not_empty);
        else if (TextUtils.isEmpty(imgCode))
            smsCheckView.showToast(R.string.forget_passwd_input_img_code_not_empty);
        else
            LoginApiMethods.getInstance9090().checkImgCode(codeId, imgCode, smsCheckView, new ResetCheckCallback(this, account));

    }

    @Override
    public void requestSmsCode(String account) {

        // The screen calls this directly, and ResetCheckCallback also calls it after the image
        // code passes; SmsCodeRequestCallback does nothing on success.
        if (TextUtils.isEmpty(account))
            smsCheckView.showToast(R.string.forget_passwd_input_account_not_empty);
        else
            LoginApiMethods.getInstance9090().getSMSCode(account, smsCheckView, new SmsCodeRequestCallback(this));

    }

    @Override
    public void verifySmsCode(String account, String smsCode) {

        // The SMS code is checked before the account, and this request goes through MineApiMethods
        // rather than LoginApiMethods.
        if (TextUtils.isEmpty(smsCode))
            smsCheckView.showToast(R.string.forget_passwd_sms_code_not_empty);
        else if (TextUtils.isEmpty(account))
            smsCheckView.showToast("绑定手机号为空");
        else
            MineApiMethods.getInstance().checkSMSCode(account, smsCode, smsCheckView, new SmsCodeVerifyCallback(this));

    }

    @Override
    public void resetPassword(String account, String newPasswd1, String newPasswd2, String smsCode, String token) {

        // Checks run in this order: account, both passwords present, passwords equal, then a
        // length of 6 to 20 inclusive on the first password, which equals the second by then. For
        // example, "abc12" (5 characters) gets the length toast, while a 20-character password
        // passes. smsCode and token are sent unchecked.
        if (TextUtils.isEmpty(account))
            resetPasswdView.showToast("账号为空");
        else if (TextUtils.isEmpty(newPasswd1) || TextUtils.isEmpty(newPasswd2))
            resetPasswdView.showToast(R.string.reset_passwd_not_empty);
        else if (!newPasswd1.equals(newPasswd2))
            resetPasswdView.showToast(R.string.reset_passwd_two_not_same);
        else if (newPasswd1.length() < 6 || newPasswd1.length() > 20)
            resetPasswdView.showToast("密码长度为6-20位");
        else
            LoginApiMethods.getInstance9090().resetPasswd(account, newPasswd1, smsCode, token, resetPasswdView, new PasswordResetCallback(this, account, newPasswd1));

    }

    @Override
    public void thirdLogin(String channel, String openId, String accessToken, String nickName, String head, String sex) {
        // The six strings are passed on in the order they arrive.
        LoginApiMethods.getInstance9090().thirdLogin(channel, openId, accessToken, nickName, head, sex, loginResultView, new ThirdLoginCallback(this));

    }


    @Override
    public void loginWithAlipay(String authCode, String type) {
        // The callback stores the auth code, so onAlipayLoginResult can return it alongside the
        // user info.
        LoginApiMethods.getInstance99().getAlipayUserInfo(authCode, loginResultView, new AlipayUserInfoCallback(this, authCode));

    }


    @Override
    public void loginByPassword(String username, String password) {
        // The second argument is the username run through PasswordEncryptor; the password goes in
        // third position as given.
        LoginApiMethods.getInstance9090().loginCheck(username,
                PasswordEncryptor.getInstance(context).encrypt(username),
                password, loginResultView, new LoginCheckCallback(this));
    }


    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void mobileCodeLogin(String username, String smsCode, String token, String oid, String type) {
        // Success goes through MobileLoginCallback, which decrypts the returned credentials before
        // notifying loginResultView.
        LoginApiMethods.getInstance9090().mobileCodeLogin(username, smsCode, token, oid, type, loginResultView, new MobileLoginCallback(this));
    }

    @Override
    public void checkThirdLogin(String openId, String type) {
        // The callback keeps openId and type and passes them to onBindRequired if the check
        // answers 10033.
        LoginApiMethods.getInstance9090().checkThirdLogin(openId, type, loginResultView, new ThirdLoginCheckCallback(this, openId, type));

    }

    @Override
    public void findUsernameByMobile(String mobile, String type) {
        // Only the mobile number is sent; type goes to FindUsernameCallback, which sets it as the
        // result's password.
        LoginApiMethods.getInstance9090().findUsernameByMobile(mobile, loginResultView, new FindUsernameCallback(this, type));

    }

    @Override
    public void mobileCodeLoginBind(String username, String smsCode, String token, String oid, String type) {
        // Same request as mobileCodeLogin, but the decrypted result goes to loginView.onLogin
        // instead of loginResultView.
        LoginApiMethods.getInstance9090().mobileCodeLogin(username, smsCode, token, oid, type, loginView, new MobileBindLoginCallback(this));
    }
}
