/*
 * Passes a third-party login result to the login-result view, and drops a null response without
 * notifying the view.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.ThirdLoginBean;
import rx.functions.Action1;

 class ThirdLoginCallback implements Action1 {
    final LoginPresenter presenter;

    ThirdLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object baseResponse) {

        onThirdLogin((ThirdLoginBean) baseResponse);
    }


    public void onThirdLogin(ThirdLoginBean baseResponse) {

        if (baseResponse != null) {
            presenter.loginResultView.onThirdLoginResult(baseResponse);
        }
    }
}
