package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.ThirdLoginBean;

 class ThirdLoginCallback implements e.d.c_2 {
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
