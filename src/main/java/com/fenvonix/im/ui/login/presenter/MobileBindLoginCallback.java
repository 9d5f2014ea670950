/*
 * Completes the bind flow of mobile-code login. It decrypts the returned username and password
 * with the RSA public key, writes them back into the result and hands the result to the
 * login-success view. Any exception, such as a failed decryption, is logged and shown as a toast,
 * and then the view is not called.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.RsaUtils;
import com.fenvonix.im.utils.ToastUtils;
import rx.functions.Action1;

 class MobileBindLoginCallback implements Action1 {
    final LoginPresenter presenter;

    MobileBindLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object loginRest) {

        onMobileBindLogin((LoginBean) loginRest);
    }


    public void onMobileBindLogin(LoginBean result) {


        try {
            // Both fields are decrypted before either is written back, so a failure in the second
            // leaves the result unchanged.
            String u = RsaUtils
                    .decryptByPublicKey(result.getUsername(), RsaUtils.PUBLIC_KEY);


            String p = RsaUtils
                    .decryptByPublicKey(result.getPassword(), RsaUtils.PUBLIC_KEY);

            result.setUsername(u);
            result.setPassword(p);
            presenter.loginView.onLogin(result);

            Logger.logDebug("LoginPresenter u: " + u);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("LoginPresenter mobileCodeLoginBind RSA 解密出错：" + e.toString());
            ToastUtils.show(presenter.context, "error: " + e.toString());
        }


    }
}
