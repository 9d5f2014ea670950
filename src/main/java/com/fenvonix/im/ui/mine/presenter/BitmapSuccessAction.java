package com.fenvonix.im.ui.mine.presenter;

import android.graphics.Bitmap;

import rx.functions.Action1;

/** Hides the progress shown for the image code and hands the image on. */
class BitmapSuccessAction implements Action1<Bitmap> {
    final MinePresenter presenter;
    final Action1<Bitmap> callback;

    BitmapSuccessAction(MinePresenter presenter, Action1<Bitmap> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Bitmap bitmap) {
        presenter.phoneView.hideProgress();
        callback.call(bitmap);
    }
}
