package com.fenvonix.im.ui.login.presenter;

 class ErrorCallback implements e.d.c_2 {
    final LoginPresenter presenter;

    ErrorCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object throwable) {

        onError((Throwable) throwable);
    }

    public void onError(Throwable throwable) {

        presenter.smsCheckView.hideProgress();

    }
}
