/*
 * Handles a successful leave-group response. It logs the response code, message and data at debug
 * level, removes the group from the presenter's model, and then tells the exit view, if attached,
 * that the group was left.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

class ExitGroupCallback implements Action1 {

    final GroupPresenterImpl presenter;

    final String groupId;

    ExitGroupCallback(GroupPresenterImpl presenter, String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void call(Object response) {
        onGroupExited(((BaseResponse) response));
    }

    public void onGroupExited(BaseResponse response) {
        // response must be non-null, because getCode, getMsg and getData are called on it directly
        // before any state changes.
        Logger.logDebug((new StringBuilder()).append("\u8fd4\u56de\u7ed3\u679c\uff1a").append(response.getCode()).append("  ").append(response.getMsg())
                .append("   ").append(response.getData()).toString());
        presenter.model.exitGroup(groupId);
        if (presenter.exitView != null) {
            presenter.exitView.onGroupExited();
        }
    }
}
