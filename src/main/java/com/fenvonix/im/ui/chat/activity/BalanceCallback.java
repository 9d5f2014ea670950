/*
 * Rx callback that casts each emitted item to a balance bean and shows its getDbbalance value, as
 * text, in the activity's total field.
 */
package com.fenvonix.im.ui.chat.activity;

import com.fenvonix.im.model.bean.MainBalanceBean;
import rx.functions.Action1;

class BalanceCallback implements Action1 {
    final BecomeVipGroupActivity activity;

    BalanceCallback(BecomeVipGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        showBalance((MainBalanceBean) obj);
    }

    public void showBalance(MainBalanceBean bean) {
        activity.mTvDbTotal.setText("" + bean.getDbbalance());
    }

}
