/*
 * On a successful settings response, shows the verify result on the presenter's verify view. It
 * uses the group id, member id and value captured when the callback was built.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class GroupSettingCallback implements Action1 {

    final GroupPresenterImpl presenter;

    final String groupId;

    final String memberId;

    final String value;

    GroupSettingCallback(GroupPresenterImpl presenter, String groupId, String memberId, String value) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.memberId = memberId;
        this.value = value;
    }

    @Override
    public void call(Object value) {
        onSettingSaved(((BaseResponse) value));
    }

    public void onSettingSaved(BaseResponse response) {
        // verifyView is called directly, so a verify view must be attached before this response
        // arrives.
        presenter.verifyView.showVerifyResult(groupId, memberId, value);
    }
}
