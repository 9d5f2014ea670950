/*
 * Hands the grab response for types other than CODE_SIX to the chat view's showHuNanResult with
 * null data, so the view must accept a missing result bean.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class GrepRedPackGameCallback implements Action1 {
    final ChatPresenter presenter;

    GrepRedPackGameCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleGrabResult(BaseResponse.class.cast(object));
    }

    public void handleGrabResult(BaseResponse response) {
        presenter.view.showHuNanResult(response, null);
    }
}
