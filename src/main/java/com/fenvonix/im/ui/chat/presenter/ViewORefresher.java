package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ViewORefresher implements Action1 {
    final ChatPresenter presenter;

    ViewORefresher(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        refreshViewO((BaseResponse) obj);
    }

    /**
     * Reply content is ignored; only the thunder-list handler is told of success.
     */
    public void refreshViewO(BaseResponse response) {
        presenter.thunderListView.onThunderStart();
    }
}
