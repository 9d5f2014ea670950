/*
 * Receives the game-group response of loadGameGroups; handleGameGroups ignores it, so that request
 * changes no view, event or stored data.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class GameGroupsCallback implements Action1 {
    final WalletPresenterImpl presenter;

    GameGroupsCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleGameGroups((BaseResponse) t);
    }

    public void handleGameGroups(BaseResponse result) {

    }
}
