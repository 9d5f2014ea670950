/*
 * Checkbox click handler that flips one id in the adapter's selectedJids and sets the box to
 * match.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.adapter.ViewHolder;

class GroupMemberNameCheckListener implements View.OnClickListener {

    private final GroupMemberNameAdapter adapter;
    private final String jid;
    private final ViewHolder helper;

    GroupMemberNameCheckListener(GroupMemberNameAdapter adapter, String jid, ViewHolder helper) {
        this.adapter = adapter;
        this.jid = jid;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // An id is added only when it is absent, so the list holds each id at most once and a
        // second tap undoes the first.
        if (adapter.selectedJids.contains(jid)) {
            adapter.selectedJids.remove(jid);
            helper.setChecked(R.id.cb_select_delete, false);
        } else {
            adapter.selectedJids.add(jid);
            helper.setChecked(R.id.cb_select_delete, true);
        }
    }
}
