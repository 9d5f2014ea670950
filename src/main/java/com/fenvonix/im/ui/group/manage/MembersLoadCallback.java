/*
 * Forwards a loaded list of GroupMembersBean to the presenter's member view via showMembers.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.model.bean.GroupMembersBean;

import java.util.List;
import rx.functions.Action1;

class MembersLoadCallback implements Action1 {

    final GroupPresenterImpl presenter;

    MembersLoadCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object loadedMembers) {
        onMembersLoaded(((List<GroupMembersBean>) loadedMembers));
    }

    public void onMembersLoaded(List<GroupMembersBean> members) {
        // When no member view is attached, the list is dropped and nothing fails, so the callback
        // may fire after the view detaches.
        if (presenter.memberView != null) {
            presenter.memberView.showMembers(members);
        }
    }
}
