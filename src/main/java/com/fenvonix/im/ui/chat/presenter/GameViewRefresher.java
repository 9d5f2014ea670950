/*
 * Rx success callback that ignores the response and tells the presenter's luck game view that the
 * game has started.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class GameViewRefresher implements Action1 {
    final ChatPresenter presenter;

    GameViewRefresher(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        refreshGameView((BaseResponse) obj);
    }

    public void refreshGameView(BaseResponse response) {
        presenter.luckGameView.onLuckGameStart();
    }
}
