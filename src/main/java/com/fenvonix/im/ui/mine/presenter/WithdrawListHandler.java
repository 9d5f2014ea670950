/*
 * Unwraps the record list with getResult and hands it to the presenter's avatarView through
 * onRecordsLoaded; no result code is checked before it is passed on.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.PackListBean;
import rx.functions.Action1;

/** Withdrawal records (TiXianRecordActivity). */
class WithdrawListHandler implements Action1<PackListBean> {
    final MinePresenter presenter;

    WithdrawListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PackListBean result) {
        presenter.avatarView.onRecordsLoaded(result.getResult());
    }
}
