/*
 * Rx callback that casts the emitted item to PackListBean and shows its getResult() records in
 * packListView; a null bean fails before the view is reached.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.PackListBean;

import rx.functions.Action1;

class PackListHandler implements Action1 {
    final MinePresenter presenter;

    PackListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handlePackList(PackListBean packListBean) {
        presenter.packListView.showRecords(packListBean.getResult());
    }

    @Override
    public void call(Object o) {
        handlePackList((PackListBean) o);
    }
}
