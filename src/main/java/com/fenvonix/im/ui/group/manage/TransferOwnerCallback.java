/*
 * Handles a successful ownership transfer. It posts an EventCommon with code 132, the member id
 * and role value "10", then a second event with code 133. It then records role "10" for the member
 * in the presenter's model, notifies the member list view if one is attached, and shows a success
 * toast.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

class TransferOwnerCallback implements Action1 {

    final GroupPresenterImpl presenter;

    final String memberId;

    final String groupId;

    TransferOwnerCallback(GroupPresenterImpl presenter, String memberId, String groupId) {
        this.presenter = presenter;
        this.memberId = memberId;
        this.groupId = groupId;
    }

    @Override
    public void call(Object value) {
        onOwnerTransferred(((BaseResponse) value));
    }

    public void onOwnerTransferred(BaseResponse value) {
        EventBus.getDefault().post(new EventCommon(132, memberId, "10"));
        EventBus.getDefault().post(new EventCommon(133));
        presenter.model.changeGroupMemberRole(groupId, memberId, "10");
        if (presenter.memberListView != null) {
            presenter.memberListView.onRoleChanged();
        }
        // The toast uses the presenter's context and is shown even when no member list view is
        // attached.
        ToastUtils.show(presenter.context, R.string.group_member_list_group_transfer_success);
    }
}
