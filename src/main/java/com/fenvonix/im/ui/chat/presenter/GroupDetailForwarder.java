/*
 * Rx success callback that casts the result to GroupDetailBean and hands it unchanged to the
 * presenter's group detail view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.GroupDetailBean;
import rx.functions.Action1;

class GroupDetailForwarder implements Action1 {
    final ChatPresenter presenter;

    GroupDetailForwarder(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        forwardGroupDetail((GroupDetailBean) obj);
    }

    public void forwardGroupDetail(GroupDetailBean groupManagerBean) {
        presenter.groupDetailView.showGroupDetail(groupManagerBean);
    }
}
