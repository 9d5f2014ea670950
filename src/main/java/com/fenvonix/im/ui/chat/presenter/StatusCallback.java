package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.StatusBean;

import e.d.c_2;

class StatusCallback implements c_2 {
    final ChatPresenter presenter;

    StatusCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // e.d.c_2
    public void call(Object object) {
        this.handleStatus(StatusBean.class.cast(object));
    }

    public void handleStatus(StatusBean bean) {
        presenter.tipView.showTip(bean.getStatus());
    }
}
