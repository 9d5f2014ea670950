/*
 * Rx success callback that sends the luck-game creation state to the view type that made the
 * request.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.BeanIsCreateLuckGame;
import rx.functions.Action1;

class LuckGameDispatcher implements Action1 {
    final ChatPresenter presenter;
    final BaseView view;

    LuckGameDispatcher(ChatPresenter chatPresenter, BaseView baseView) {
        presenter = chatPresenter;
        view = baseView;
    }

    @Override
    public void call(Object obj) {
        dispatchLuckGameState((BeanIsCreateLuckGame) obj);
    }

    public void dispatchLuckGameState(BeanIsCreateLuckGame beanIsCreateLuckGame) {
        // ChatMessageView is tested first. A view that matches neither interface gets nothing.
        if (view instanceof ChatContract.ChatMessageView) {
            presenter.view.showLuckGameCreated(beanIsCreateLuckGame);
        } else if (view instanceof ChatContract.LuckGameView) {
            presenter.luckGameView.showLuckGameCreated(beanIsCreateLuckGame);
        }
    }
}
