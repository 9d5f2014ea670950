/*
 * Rx success callback that passes the whole rule-setting response, not just its data, to the
 * presenter's luck game view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.BeanGameLuckRuleSetting;

import java.util.List;
import rx.functions.Action1;

class GameRuleForwarder implements Action1 {
    final ChatPresenter presenter;

    GameRuleForwarder(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        forwardGameRules((BaseResponse) obj);
    }

    public void forwardGameRules(BaseResponse<List<BeanGameLuckRuleSetting>> baseResponse) {
        // Because the view gets the full BaseResponse, it can read the code as well as the rule
        // list.
        presenter.luckGameView.showLuckRules(baseResponse);
    }
}
