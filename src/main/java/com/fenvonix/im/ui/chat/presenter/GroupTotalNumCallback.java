/*
 * Shows the group's user total from the reply through errorReportView.showWarning, so the
 * presenter must have been built with an ErrorReportView.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.GroupTotalNumBean;

import rx.functions.Action1;

class GroupTotalNumCallback implements Action1 {
    final ChatPresenter presenter;

    GroupTotalNumCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleTotalNum(((GroupTotalNumBean)object));
    }

    public void handleTotalNum(GroupTotalNumBean bean) {
        presenter.errorReportView.showWarning(bean.getRoomUserTotle());
    }
}
