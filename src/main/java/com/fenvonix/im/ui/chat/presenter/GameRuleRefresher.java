/*
 * Rx success callback that ignores the response and tells the presenter's luck game view that the
 * game has ended.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class GameRuleRefresher implements Action1 {
    final ChatPresenter presenter;

    GameRuleRefresher(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        refreshGameRules((BaseResponse) obj);
    }

    public void refreshGameRules(BaseResponse response) {
        presenter.luckGameView.onLuckGameEnd();
    }
}
