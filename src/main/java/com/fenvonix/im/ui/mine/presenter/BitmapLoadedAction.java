/*
 * Puts the image code on the phone view but leaves the progress indicator alone, because
 * BitmapSuccessAction hides it before handing the image on.
 */
package com.fenvonix.im.ui.mine.presenter;

import android.graphics.Bitmap;
import rx.functions.Action1;

/** Shows the fetched image code. */
class BitmapLoadedAction implements Action1<Bitmap> {
    final MinePresenter presenter;

    BitmapLoadedAction(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Bitmap result) {
        presenter.phoneView.showCodeImage(result);
    }
}
