/*
 * Rx callback holding a string given at construction; when a BaseResponse arrives it sets that
 * string as the nickname in paymentView, so the display changes only after the request emits, and
 * the response body is ignored.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class StringResultHandler implements Action1 {
    final MinePresenter presenter;
    final String value;

    StringResultHandler(MinePresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    public void handleResponse(BaseResponse response) {
        presenter.paymentView.setNickname(value);
    }

    @Override
    public void call(Object o) {
        handleResponse((BaseResponse) o);
    }
}
