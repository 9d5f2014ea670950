/*
 * Handles the third-party login check. On code 0, the returned username and password are decrypted
 * with the RSA public key and the result goes to the login-result view. Code 10033 calls
 * onBindRequired with the two strings captured at construction. Any other code shows the server
 * message as a toast.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.RsaUtils;
import com.fenvonix.im.utils.ToastUtils;
import rx.functions.Action1;

 class ThirdLoginCheckCallback implements Action1 {
    final LoginPresenter presenter;
    /**
     * Set from the openId and type arguments of checkThirdLogin.
     */
    final String username,password;


    ThirdLoginCheckCallback(LoginPresenter presenter,String u,String p) {
        this.presenter = presenter;
        this.username =u ;
        this.password = p;

    }

    @Override
    public void call(Object loginRest) {

        onThirdLoginCheck((BaseResponse) loginRest);
    }


    public void onThirdLoginCheck(BaseResponse<LoginBean> result) {

        if (result.getCode() == 0) {
            try {
                // getData() is read only on code 0; a null bean throws inside the try and ends in
                // the error toast.
                LoginBean bean = result.getData();
                String u = RsaUtils
                        .decryptByPublicKey(bean.getUsername(), RsaUtils.PUBLIC_KEY);


                String p = RsaUtils
                        .decryptByPublicKey(bean.getPassword(), RsaUtils.PUBLIC_KEY);

                bean.setUsername(u);
                bean.setPassword(p);


                presenter.loginResultView.onLoginResult(bean);

                Logger.logDebug("LoginPresenter u: " + u);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("LoginPresenter mobileCodeLogin RSA 解密出错：" + e.toString());
                ToastUtils.show(presenter.context, "error: " + e.toString());
            }
        } else {

            if (10033 == result.getCode())
                presenter.loginResultView.onBindRequired(username,password);
            else
                ToastUtils.show(presenter.context, "" + result.getMsg());
        }
    }
}
