/*
 * For CODE_SIX grabs, passes the response and its BeanHuNanResult data to showHuNanResult. The
 * generic cast is unchecked, so a different data type only shows up when the view reads it.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.BeanHuNanResult;

import rx.functions.Action1;

class GrepRedPackGameResultCallback implements Action1 {
    final ChatPresenter presenter;

    GrepRedPackGameResultCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleHuNanResult(BaseResponse.class.cast(object));
    }

    public void handleHuNanResult(BaseResponse<BeanHuNanResult> response) {
        presenter.view.showHuNanResult(response, response.getData());
    }
}
