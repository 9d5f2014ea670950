/*
 * Rx callback that casts the emitted item to BaseResponse and then discards it, so subscribing
 * with it consumes the emission without updating any view.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class EmptyResponseHandler implements Action1 {
    final MinePresenter presenter;

    EmptyResponseHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleResponse(BaseResponse response) {

    }

    @Override
    public void call(Object o) {
        handleResponse((BaseResponse) o);
    }
}
