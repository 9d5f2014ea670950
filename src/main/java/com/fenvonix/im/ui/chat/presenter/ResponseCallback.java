/*
 * Rx callback that passes a BaseResponse to the presenter's view through showHuNanResult, with no
 * result body.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ResponseCallback implements Action1 {
    final ChatPresenter presenter;


    ResponseCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        onResponse((BaseResponse) result);
    }

    public void onResponse(BaseResponse response) {
        // The body argument is always null here.
        presenter.view.showHuNanResult(response, null);
    }
}
