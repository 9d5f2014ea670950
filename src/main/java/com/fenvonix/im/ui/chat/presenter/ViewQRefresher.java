package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

class ViewQRefresher implements functional.actions.BankInfoCallback {
    final ChatPresenter presenter;

    ViewQRefresher(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        refreshViewQ((BaseResponse) obj);
    }

    /**
     * Reply content is ignored; only the group-detail handler is told of success.
     */
    public void refreshViewQ(BaseResponse response) {
        presenter.groupDetailHandler.onSuccess();
    }
}
