/*
 * Runs on the main thread when the image-code load started by loadCodeImage succeeds, and hides
 * the progress indicator shown before the fetch.
 */
package com.fenvonix.im.ui.login.presenter;

import android.graphics.Bitmap;
import rx.functions.Action1;

class CodeImageCallback implements Action1 {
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
