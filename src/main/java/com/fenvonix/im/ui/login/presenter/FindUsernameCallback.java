/*
 * Writes the string given at construction into the find-username result's password, then passes
 * the result to the login-result view.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.LoginBean;
import rx.functions.Action1;

 class FindUsernameCallback implements Action1 {
    final LoginPresenter presenter;
    final String password;

    FindUsernameCallback(LoginPresenter presenter, String p) {
        this.presenter = presenter;
        this.password = p;
    }

    @Override
    public void call(Object loginRest) {

        onFindUsername((LoginBean) loginRest);
    }


    public void onFindUsername(LoginBean result) {
        result.setPassword(password);

        presenter.loginResultView.onLoginResult(result);

    }
}
