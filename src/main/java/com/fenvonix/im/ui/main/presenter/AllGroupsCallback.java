/*
 * Casts the group list fetched by loadJoinedGroups to AllGroupBean and stores it through the
 * model's saveAllGroups, chaining a JoinedGroupsSubscriber that refreshes the views once saving
 * emits.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.AllGroupBean;

import rx.functions.Action1;

class AllGroupsCallback implements Action1 {
    final WalletPresenterImpl presenter;

    AllGroupsCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleAllGroups((AllGroupBean) t);
    }

    public void handleAllGroups(AllGroupBean bean) {
        presenter.model.saveAllGroups(bean, new JoinedGroupsSubscriber(this));
    }
}
