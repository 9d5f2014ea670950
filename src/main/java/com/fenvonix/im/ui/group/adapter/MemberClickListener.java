/*
 * Forwards a tap on a GroupMembersAdapter row to the adapter's listener, passing the member's jid.
 * This happens only when a listener is set and either the adapter's groupName equals
 * AppConstants.CODE_ZERO or the adapter is editable.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.bean.GroupMembersBean;

class MemberClickListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;
    final GroupMembersBean member;

    MemberClickListener(GroupMembersAdapter adapter, GroupMembersBean member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The constant is the receiver of equals, so a null groupName just fails that part and the
        // editable flag decides.
        if(adapter.listener!=null && (AppConstants.CODE_ZERO.equals(adapter.groupName) || adapter.editable)) {
            adapter.listener.onMemberClick(member.getJid());
        }
    }
}
