/*
 * Success handler for an RxJava request that saves the cow-game setting. The subscription hands
 * over an untyped value, and call casts it to BaseResponse before forwarding it to the named
 * method.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class CowSettingCallback implements Action1 {
    final ChatPresenter presenter;

    CowSettingCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        // A value that is not a BaseResponse throws ClassCastException here, before the view is
        // reached.
        onCowSettingSaved((BaseResponse) obj);
    }

    /**
     * Ignores the reply's content; any success only tells the history handler.
     */
    public void onCowSettingSaved(BaseResponse response) {
        presenter.thunderHistoryView.onThunderLoaded();
    }
}
