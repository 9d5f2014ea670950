package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ViewQRefresher implements Action1 {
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
        presenter.groupDetailView.hideGroupDetail();
    }
}
