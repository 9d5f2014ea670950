/*
 * Posts the balance returned by loadBalance to the default EventBus as an EventCommon with code
 * 142 and the MainBalanceBean as payload; nothing is stored on the presenter or in preferences.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.MainBalanceBean;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class BalanceCallback implements Action1 {
    final WalletPresenterImpl presenter;

    BalanceCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleBalance((MainBalanceBean) t);
    }

    public void handleBalance(MainBalanceBean result) {
        EventBus.getDefault().post(new EventCommon(142, result));
    }
}
