package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ViewNRefresher implements Action1 {
    final ChatPresenter presenter;

    ViewNRefresher(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        refreshViewN((BaseResponse) obj);
    }

    /**
     * Ignores the reply's content; any success only tells the history handler.
     */
    public void refreshViewN(BaseResponse response) {
        presenter.thunderHistoryView.onThunderLoaded();
    }
}
