package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.RedPackIdBean;

import e.d.c_2;

class RedPackSendCallback implements c_2 {
    final ChatPresenter presenter;

    RedPackSendCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // e.d.c_2
    public void call(Object object) {
        this.handleRedPackId(((RedPackIdBean)object));
    }

    public void handleRedPackId(RedPackIdBean bean) {
        presenter.errorReportView.showNotice("" + bean.getRedPackId());
    }
}
