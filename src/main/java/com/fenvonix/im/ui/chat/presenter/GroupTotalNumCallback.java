package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.GroupTotalNumBean;

import e.d.c_2;

class GroupTotalNumCallback implements c_2 {
    final ChatPresenter presenter;

    GroupTotalNumCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // e.d.c_2
    public void call(Object object) {
        this.handleTotalNum(((GroupTotalNumBean)object));
    }

    public void handleTotalNum(GroupTotalNumBean bean) {
        presenter.errorReportView.showWarning(bean.getRoomUserTotle());
    }
}
