/*
 * Handles a tap on a row's cancel-manager button by asking the adapter's presenter to show its
 * confirmation dialog. It passes the group jid, the login jid, and the member's jid and remark, in
 * the order GroupPresenterImpl.confirmCancelManager expects.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.CommonUtils;

class ManagerCancelClickListener implements View.OnClickListener {
    final GroupMemberManageAdapter2 adapter;
    final GroupMemberDb member;

    ManagerCancelClickListener(GroupMemberManageAdapter2 adapter, GroupMemberDb member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // A tap for which CommonUtils.isFastClick returns true opens no dialog.
        if (!CommonUtils.isFastClick()) {
            adapter.presenter.confirmCancelManager(
                    adapter.groupJid, adapter.loginJid, member.getJid(), member.getRemark());
        }
    }
}
