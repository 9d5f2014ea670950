package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BaseResponse;

 class ResetCheckCallback implements e.d.c_2 {
    final LoginPresenter presenter;
    final String account;

    ResetCheckCallback(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void call(Object baseResponse) {

        onResetCheckPassed((BaseResponse) baseResponse);
    }


    public void onResetCheckPassed(BaseResponse baseResponse) {

        presenter.requestSmsCode(account);

    }
}
