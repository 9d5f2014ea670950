/*
 * Shows the status from getMsgDisturb on tipView when it is set, otherwise on resultTextView; the
 * presenter must have been built with one of those two views.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.StatusBean;

import rx.functions.Action1;

class StatusCallback implements Action1 {
    final ChatPresenter presenter;

    StatusCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleStatus(StatusBean.class.cast(object));
    }

    public void handleStatus(StatusBean bean) {
        if (presenter.tipView != null) {
            presenter.tipView.showTip(bean.getStatus());
        } else {
            presenter.resultTextView.showResultText(bean.getStatus());
        }
    }
}
