/*
 * Rx success callback that casts the result to BaseResponse and passes it unchanged to the
 * presenter's main chat view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ResponseForwarder implements Action1 {
    final ChatPresenter presenter;

    ResponseForwarder(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        forwardResponse((BaseResponse) obj);
    }

    public void forwardResponse(BaseResponse response) {
        presenter.view.showResponse(response);
    }
}
