/*
 * Rx success callback that unwraps the game-type response and hands only its data list to the
 * presenter's luck game view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.BeanGameLuckType;

import java.util.List;
import rx.functions.Action1;

class GameTypeForwarder implements Action1 {
    final ChatPresenter presenter;

    GameTypeForwarder(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        forwardGameTypes((BaseResponse) obj);
    }

    public void forwardGameTypes(BaseResponse<List<BeanGameLuckType>> baseResponse) {
        // Only getData() is passed on, unlike the rule forwarder, which passes the whole response.
        presenter.luckGameView.showLuckTypes(baseResponse.getData());
    }
}
