/*
 * Rx callback that reads the status value from an emitted StatusBean and passes it to
 * MinePresenter's passwordView.setDetailChecked; nothing else from the bean is used.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.StatusBean;

import rx.functions.Action1;

class StatusHandler implements Action1 {
    final MinePresenter presenter;

    StatusHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleStatus(StatusBean status) {
        presenter.passwordView.setDetailChecked(status.getStatus());
    }

    @Override
    public void call(Object o) {
        handleStatus((StatusBean) o);
    }
}
