/*
 * Handles a leave-group response. It removes the group from the presenter's model, posts two
 * EventCommon events with codes 125 and 120 on the default EventBus, and then calls onLoadStart on
 * the member view if one is attached.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

class ExitGroupEventCallback implements Action1 {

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
        // The model is updated before either event is posted, so any subscriber that reads the
        // model finds the group already gone.
        presenter.model.exitGroup(groupId);
        EventBus.getDefault().post(new EventCommon(125));
        EventBus.getDefault().post(new EventCommon(120));
        if (presenter.memberView != null) {
            presenter.memberView.onLoadStart();
        }
    }
}
