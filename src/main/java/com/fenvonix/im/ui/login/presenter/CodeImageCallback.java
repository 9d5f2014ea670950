package com.fenvonix.im.ui.login.presenter;

import android.graphics.Bitmap;

class CodeImageCallback implements e.d.c_2 {
    final LoginPresenter presenter;

    CodeImageCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object image) {

        onCodeImageLoaded((Bitmap) image);
    }

    public void onCodeImageLoaded(Bitmap image) {

        presenter.smsCheckView.hideProgress();
    }
}
