/*
 * Passes every game-check response to the chat message view's showFailure, leaving the view to
 * decide from the response what to show; this needs the ChatMessageView constructor.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class CheckRedPackGameCallback implements Action1 {
    final ChatPresenter presenter;

    CheckRedPackGameCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleCheckResult(((BaseResponse)object));
    }

    public void handleCheckResult(BaseResponse response) {
        presenter.view.showFailure(response);
    }
}
