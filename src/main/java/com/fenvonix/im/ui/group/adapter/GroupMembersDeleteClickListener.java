/*
 * Delete-slot click handler that calls the adapter listener's onDeleteClick and does nothing while
 * no listener is set.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

class GroupMembersDeleteClickListener implements View.OnClickListener {

    private final GroupMembersAdapter adapter;

    GroupMembersDeleteClickListener(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick();
        }
    }
}
