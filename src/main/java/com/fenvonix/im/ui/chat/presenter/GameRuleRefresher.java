package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

class GameRuleRefresher implements functional.actions.BankInfoCallback {
    final ChatPresenter presenter;

    GameRuleRefresher(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        refreshGameRules((BaseResponse) obj);
    }

    /**
     * Reply content is ignored; the game handler is only told the rules changed.
     */
    public void refreshGameRules(BaseResponse response) {
        presenter.luckGameHandler.onRulesUpdated();
    }
}
