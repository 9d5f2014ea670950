/*
 * Rx callback that, when a BaseResponse arrives, reports the URL of the ResposeBody captured at
 * construction to paymentView.onAvatarChanged; the field named presenter holds a MineModel, and
 * the view is reached through its minePresenter.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.ResposeBody;

import rx.functions.Action1;

class UrlResponseHandler implements Action1 {
    final MineModel presenter;
    final ResposeBody body;

    UrlResponseHandler(MineModel presenter, ResposeBody body) {
        this.presenter = presenter;
        this.body = body;
    }

    public void handleResponse(BaseResponse response) {
        presenter.minePresenter.paymentView.onAvatarChanged(body.getUrl());
    }

    @Override
    public void call(Object o) {
        handleResponse((BaseResponse) o);
    }
}
