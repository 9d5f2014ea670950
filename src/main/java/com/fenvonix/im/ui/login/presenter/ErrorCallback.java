/*
 * Handles a failed image-code fetch by hiding the progress indicator, so the screen is not left
 * waiting.
 */
package com.fenvonix.im.ui.login.presenter;

import rx.functions.Action1;

 class ErrorCallback implements Action1 {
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
