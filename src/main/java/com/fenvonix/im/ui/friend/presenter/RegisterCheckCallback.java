/*
 * Handles the registration check result for one account. A registered account is passed, exactly
 * as typed, to the presenter's register view; otherwise a toast says the user is not registered.
 */
package com.fenvonix.im.ui.friend.presenter;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.CheckUserRegisterBean;
import com.fenvonix.im.utils.ToastUtils;
import rx.functions.Action1;

class RegisterCheckCallback implements Action1<CheckUserRegisterBean> {
    final SearchPresenterImpl presenter;
    final String account;

    /**
     * The account is kept from the request, because here the result bean is only read for its
     * exists flag.
     */
    RegisterCheckCallback(SearchPresenterImpl presenter, String account) {this.presenter = presenter;
        this.account = account;}

    @Override
    public void call(CheckUserRegisterBean result) {
        handleRegisterResult(result);
    }

    public void handleRegisterResult(CheckUserRegisterBean result) {
        if (result.isExists()) {
            presenter.registerView.onUserRegistered(account);
        } else {
            ToastUtils.show(presenter.context, R.string.add_friend_user_not_register);
        }
    }
}
