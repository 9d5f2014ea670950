/*
 * Handles a mobile-code login result. It decrypts the username and password with the RSA public
 * key, stores the plain values in the result and passes it to the login-result view. On any
 * exception it logs the error and shows it as a toast instead, and the view receives nothing.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.RsaUtils;
import com.fenvonix.im.utils.ToastUtils;
import rx.functions.Action1;

 class MobileLoginCallback implements Action1 {
    final LoginPresenter presenter;

    MobileLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object loginRest) {

        onMobileLogin((LoginBean) loginRest);
    }


    public void onMobileLogin(LoginBean result) {


        try {
            String u = RsaUtils
                    .decryptByPublicKey(result.getUsername(), RsaUtils.PUBLIC_KEY);


            String p = RsaUtils
                    .decryptByPublicKey(result.getPassword(), RsaUtils.PUBLIC_KEY);

            result.setUsername(u);
            result.setPassword(p);
            // The view is called only after both decryptions have succeeded.
            presenter.loginResultView.onLoginResult(result);

            Logger.logDebug("LoginPresenter u: " + u);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("LoginPresenter mobileCodeLogin RSA 解密出错：" + e.toString());
            ToastUtils.show(presenter.context, "error: " + e.toString());
        }

    }
}
