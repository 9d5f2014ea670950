/*
 * Receives the Alipay user-info response and forwards it to the presenter's login-result view,
 * together with the auth code captured at construction.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.AlipayLoginUserInfoBean;
import rx.functions.Action1;

 class AlipayUserInfoCallback implements Action1 {
    final LoginPresenter presenter;
    /**
     * Set from the authCode argument of loginWithAlipay and handed back as the first argument of
     * onAlipayLoginResult.
     */
    final String   account;

    AlipayUserInfoCallback(LoginPresenter presenter, String a) {
        this.presenter = presenter;
        this.account = a;
    }

    @Override
    public void call(Object baseResponse) {

        onAlipayUserInfo((AlipayLoginUserInfoBean) baseResponse);
    }


    public void onAlipayUserInfo(AlipayLoginUserInfoBean baseResponse) {

        presenter.loginResultView.onAlipayLoginResult(account,baseResponse);
    }
}
