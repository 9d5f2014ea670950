/*
 * Passes a loaded list of VerifyMemberBean unchanged to the presenter's verify view through
 * showVerifyList.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.model.bean.VerifyMemberBean;

import java.util.List;
import rx.functions.Action1;

class VerifyMembersCallback implements Action1 {

    final GroupPresenterImpl presenter;

    VerifyMembersCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object loadedMembers) {
        onVerifyMembers(((List<VerifyMemberBean>) loadedMembers));
    }

    public void onVerifyMembers(List<VerifyMemberBean> members) {
        // There is no null check, so verifyView must be set before this callback can fire.
        presenter.verifyView.showVerifyList(members);
    }
}
