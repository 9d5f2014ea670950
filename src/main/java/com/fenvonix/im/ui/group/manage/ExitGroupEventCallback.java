package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * Removes the group locally, then sends two events before notifying the member view.
 */
class ExitGroupEventCallback implements e.d.c_2 {

    final GroupPresenterImpl presenter;

    final String groupId;

    ExitGroupEventCallback(GroupPresenterImpl presenter, String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void call(Object response) {
        onGroupExited(((BaseResponse) response));
    }

    public void onGroupExited(BaseResponse response) {
        // The model is updated before the events go out, so listeners see the group already gone.
        presenter.model.exitGroup(groupId);
        EventBus.a().d(new EventCommon(125));
        EventBus.a().d(new EventCommon(120));
        if (presenter.memberView != null) {
            presenter.memberView.onGroupQuit();
        }
    }
}
