/*
 * Success action for the balance request: the loaded MainBalanceBean is passed straight to the
 * fragment to display.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.bean.MainBalanceBean;
import rx.functions.Action1;

class MineBalanceCallback implements Action1 {
    final MineMainTabFragment fragment;

    MineBalanceCallback(MineMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onBalanceLoaded((MainBalanceBean) o);
    }

    public void onBalanceLoaded(MainBalanceBean o) {
        fragment.showBalance(o);
    }
}
