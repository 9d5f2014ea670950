/*
 * Applies a role change after setMemberRole succeeds. It posts EventCommon code 132 with the
 * member jid and value, writes the change to the model, and tells the member list view. All three
 * steps sit behind the memberListView check, so a presenter without that view also skips the model
 * update.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;
import rx.functions.Action1;
import org.greenrobot.eventbus.EventBus;

class SetRoleCallback implements Action1 {
    final GroupPresenterImpl presenter;
    final String memberJid;
    final String memberName;
    final String gid;

    SetRoleCallback(GroupPresenterImpl presenter, String memberJid, String memberName,
                    String gid) {
        this.presenter = presenter;
        this.memberJid = memberJid;
        this.memberName = memberName;
        this.gid = gid;
    }

    @Override
    public void call(Object o) {
        handleRoleChanged((BaseResponse) o);
    }

    public void handleRoleChanged(BaseResponse response) {
        if (presenter.memberListView != null) {
            EventBus.getDefault().post(new EventCommon(132, memberJid, memberName));
            // memberName holds the value passed as the fourth argument of setMemberRole, which is
            // the role value sent to the server.
            presenter.model.changeGroupMemberRole(gid, memberJid, memberName);
            presenter.memberListView.onRoleChanged();
        }
    }
}
