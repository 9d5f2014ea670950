package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.model.bean.GroupMembersBean;

import java.util.List;

/**
 * Accepts a member list and does nothing with it.
 */
class EmptyMembersCallback implements e.d.c_2 {

    final GroupPresenterImpl presenter;

    EmptyMembersCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object loadedMembers) {
        onMembersLoaded(((List<GroupMembersBean>) loadedMembers));
    }

    public void onMembersLoaded(List<GroupMembersBean> members) {}
}
