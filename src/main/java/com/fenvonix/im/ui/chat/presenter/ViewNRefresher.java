package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

class ViewNRefresher implements functional.actions.BankInfoCallback {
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
        presenter.historyHandler.onSuccess();
    }
}
