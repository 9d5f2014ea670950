package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

/**
 * Ignores the response. It always reports the message given at construction through
 * groupForbidView.showForbidError.
 */
class MessageSentCallback implements Action1 {
    final ChatPresenter presenter;

    final String message;

    MessageSentCallback(ChatPresenter chatPresenter, String message) {
        this.presenter = chatPresenter;
        this.message = message;
    }

    @Override
    public void call(Object result) {
        // Casts the untyped result. A value of any other type throws ClassCastException here.
        onSent((BaseResponse) result);
    }

    public void onSent(BaseResponse response) {
        presenter.groupForbidView.showForbidError(message);
    }
}
