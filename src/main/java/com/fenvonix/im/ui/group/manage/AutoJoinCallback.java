/*
 * Handles a successful auto-join request by telling the view that started it that the group was
 * joined, passing the full group jid kept from the request. The instanceof test on the stored view
 * chooses between onJoinedGroup for a GroupDetailView and showJoinedGroup for a VerifyListView.
 * The call itself goes through the presenter's matching field, and any other view type gets no
 * call.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;

import rx.functions.Action1;

class AutoJoinCallback implements Action1 {

    final GroupPresenterImpl presenter;
    final BaseView view;
    final String gid;

    AutoJoinCallback(GroupPresenterImpl presenter, BaseView view, String gid) {

        this.presenter = presenter;
        this.view = view;
        this.gid = gid;
    }

    @Override
    public void call(Object o) {
        handleJoined((BaseResponse) o);
    }

    public void handleJoined(BaseResponse response) {
        if (view instanceof GroupContract.GroupDetailView) {
            presenter.detailView.onJoinedGroup(gid);
        } else if (view instanceof GroupContract.VerifyListView) {
            presenter.verifyView.showJoinedGroup(gid);
        }
    }
}
