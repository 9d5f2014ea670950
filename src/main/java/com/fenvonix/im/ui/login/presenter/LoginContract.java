/*
 * Declares the contract between the login screens and their presenter: one action interface,
 * implemented by LoginPresenter, and four view interfaces that its callbacks report to. Each
 * LoginPresenter instance holds only the view it was constructed with. A screen should therefore
 * call only the actions whose results go to its own view type.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BasePresenter;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.AlipayLoginUserInfoBean;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.bean.ThirdLoginBean;

public class LoginContract {


    public interface LoginActions extends BasePresenter {

        void loadCodeImage(String codeImageId);

        void verifyImgCode(String codeId, String account, String imgCode);

        void requestSmsCode(String account);

        void verifySmsCode(String account, String smsCode);

        void resetPassword(String account, String newPasswd1, String newPasswd2, String smsCode, String token);


        void thirdLogin(String openId, String accessToken, String unionId, String oid,
                         String unique, String type
        );

        void loginWithAlipay(String authCode, String type);

        void mobileCodeLogin(String username, String smsCode, String token, String oid, String type);

        void mobileCodeLoginBind(String username, String smsCode, String token, String oid, String type);

        void loginByPassword(String username, String password);

        void checkThirdLogin(String openId, String type);

        void findUsernameByMobile(String mobile, String type);


    }


    public interface ResetPasswdView extends BaseView {

        void onResetPasswd(String accountId, String passwd);
    }

    public interface SmsCodeCheckView extends BaseView {

        /**
         * Called by SmsCodeVerifyCallback when the verification response code is 0.
         */
        void onSmsChecked();
    }

    public interface LoginResultView extends BaseView {

        /**
         * Called by ThirdLoginCheckCallback when the check returns code 10033, with the openId and
         * type that were given to checkThirdLogin.
         */
        void onBindRequired(String openId, String accessToken);

        void onLoginCheckResult(BaseResponse result);

        /**
         * Receives the decrypted credentials from the mobile-code login and the third-party check,
         * and also the find-username result.
         */
        void onLoginResult(LoginBean loginRest);

        /**
         * The first argument carries the auth code that was passed to loginWithAlipay.
         */
        void onAlipayLoginResult(String authCode, AlipayLoginUserInfoBean alipayBean);

        /**
         * Never called with null, because ThirdLoginCallback drops null responses.
         */
        void onThirdLoginResult(ThirdLoginBean result);
    }

    public interface LoginSuccessView extends BaseView {

        /**
         * Reached only through mobileCodeLoginBind, with the username and password already
         * decrypted.
         */
        void onLogin(LoginBean loginRest);

    }

}
