/*
 * Toggles one member's checkbox in the management list: a checked id is removed from the adapter's
 * selectedJids and the box is unchecked, while an unchecked id is added and the box is checked,
 * keeping the list and the box in step.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.utils.adapter.ViewHolder;

class GroupMemberManageCheckListener implements View.OnClickListener {

    private final GroupMemberManageAdapter adapter;
    private final GroupMemberManageBean item;
    private final ViewHolder helper;

    GroupMemberManageCheckListener(GroupMemberManageAdapter adapter, GroupMemberManageBean item, ViewHolder helper) {
        this.adapter = adapter;
        this.item = item;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // An id is added only when it is absent, so the list holds each id at most once.
        if (adapter.selectedJids.contains(item.getJid())) {
            adapter.selectedJids.remove(item.getJid());
            helper.setChecked(R.id.cb_select_delete, false);
        } else {
            adapter.selectedJids.add(item.getJid());
            helper.setChecked(R.id.cb_select_delete, true);
        }
    }
}
