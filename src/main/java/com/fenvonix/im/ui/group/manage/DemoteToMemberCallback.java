/*
 * Applies a successful role-change response for one member. It posts an EventCommon with code 132,
 * the member id and role value "0" on the default EventBus, then writes that same role into the
 * presenter's model. Finally it notifies the manager view if one is attached.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

class DemoteToMemberCallback implements Action1 {

    final GroupPresenterImpl presenter;

    final String memberId;

    final String groupId;

    DemoteToMemberCallback(GroupPresenterImpl presenter, String memberId, String groupId) {
        this.presenter = presenter;
        this.memberId = memberId;
        this.groupId = groupId;
    }

    @Override
    public void call(Object value) {
        onRoleChanged(((BaseResponse) value));
    }

    public void onRoleChanged(BaseResponse value) {
        // The posted event and the model write both carry "0", so change both together or
        // subscribers and the model will disagree.
        EventBus.getDefault().post(new EventCommon(132, memberId, "0"));
        presenter.model.changeGroupMemberRole(groupId, memberId, "0");
        if (presenter.managerView != null) {
            presenter.managerView.onRoleUpdated();
        }
    }
}
