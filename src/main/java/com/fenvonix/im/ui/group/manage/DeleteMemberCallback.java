/*
 * Runs after the server confirms a member deletion. It notifies the presenter's memberListView if
 * one is attached, then reloads the group detail with CommonUtils.getJidName of the gid, so the
 * refreshed detail goes through loadGroupDetail's GroupInfoSaveCallback.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.CommonUtils;

import rx.functions.Action1;

class DeleteMemberCallback implements Action1 {
    final GroupPresenterImpl presenter;
    final String gid;

    DeleteMemberCallback(GroupPresenterImpl presenter, String gid) {
        this.presenter = presenter;
        this.gid = gid;
    }

    @Override
    public void call(Object o) {
        handleDeleted((BaseResponse) o);
    }

    public void handleDeleted(BaseResponse response) {
        if (presenter.memberListView != null) {
            presenter.memberListView.onMemberDeleted();
        }
        presenter.loadGroupDetail(CommonUtils.getJidName(gid));
    }
}
