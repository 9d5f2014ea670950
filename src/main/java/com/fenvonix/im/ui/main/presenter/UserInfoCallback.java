/*
 * Stores the profile fetched by loadUserInfo through the model's saveUserInfo; no view is called
 * and no event posted, so the data is only reachable through the model.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.MineUserInfoBean;

import rx.functions.Action1;

class UserInfoCallback implements Action1 {
    final WalletPresenterImpl presenter;

    UserInfoCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleUserInfo((MineUserInfoBean) t);
    }

    public void handleUserInfo(MineUserInfoBean result) {
        presenter.model.saveUserInfo(result);
    }
}
