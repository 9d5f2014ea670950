/*
 * Rx callback that, when a BaseResponse arrives, tells MinePresenter's orderView the delete
 * succeeded; the response content is never read.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class CompletionHandler implements Action1 {
    final MinePresenter presenter;

    CompletionHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleCompletion(BaseResponse response) {
        presenter.orderView.onDeleteSuccess();
    }

    @Override
    public void call(Object o) {
        handleCompletion((BaseResponse) o);
    }
}
