/*
 * Shows the new red pack's id through errorReportView.showNotice, turning it into text by
 * concatenation with an empty string, e.g. 42 becomes "42".
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.RedPackIdBean;

import rx.functions.Action1;

class RedPackSendCallback implements Action1 {
    final ChatPresenter presenter;

    RedPackSendCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleRedPackId(((RedPackIdBean)object));
    }

    public void handleRedPackId(RedPackIdBean bean) {
        presenter.errorReportView.showNotice("" + bean.getRedPackId());
    }
}
