/*
 * Add-slot click handler that calls the adapter listener's onAddClick and does nothing while no
 * listener is set.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

class GroupMembersAddClickListener implements View.OnClickListener {

    private final GroupMembersAdapter adapter;

    GroupMembersAddClickListener(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAddClick();
        }
    }
}
