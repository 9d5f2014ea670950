/*
 * Callback that accepts a loaded member list and takes no action on it.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.model.bean.GroupMembersBean;

import java.util.List;
import rx.functions.Action1;

class EmptyMembersCallback implements Action1 {

    final GroupPresenterImpl presenter;

    EmptyMembersCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object loadedMembers) {
        // The unchecked cast verifies only that the value is a List; a non-List value throws
        // ClassCastException.
        onMembersLoaded(((List<GroupMembersBean>) loadedMembers));
    }

    public void onMembersLoaded(List<GroupMembersBean> members) {}
}
