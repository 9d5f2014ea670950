/*
 * Receives the do-not-disturb update response, casts it and then drops it, so nothing reaches any
 * view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class MsgDisturbCallback implements Action1 {
    final ChatPresenter presenter;

    MsgDisturbCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleResponse(BaseResponse.class.cast(object));
    }

    public void handleResponse(BaseResponse response) {
    }
}
