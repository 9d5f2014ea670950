/*
 * On the error path for the image code, logs the throwable and hides the progress indicator, as
 * BitmapSuccessAction does on success. It then shows a generic request-failed toast, not the error
 * text.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

/** The image code could not be fetched. */
class BitmapErrorAction implements Action1<Throwable> {
    final MinePresenter presenter;

    BitmapErrorAction(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable e) {
        Logger.logError("MinePresenter image code error: " + e);
        presenter.phoneView.hideProgress();
        presenter.phoneView.showToastForError(R.string.base_request_failed);
    }
}
