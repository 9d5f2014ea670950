/*
 * Rx callback that unwraps the WXPayBean payload of an emitted BaseResponse and hands it to
 * transferView.onWxPayBeanReady; a null response fails before the view is called, while a null
 * payload is passed through.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.WXPayBean;

import rx.functions.Action1;

class WxPayHandler implements Action1 {
    final MinePresenter presenter;

    WxPayHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleWxPay(BaseResponse<WXPayBean> response) {
        presenter.transferView.onWxPayBeanReady(response.getData());
    }

    @Override
    public void call(Object o) {
        handleWxPay((BaseResponse<WXPayBean>) o);
    }
}
