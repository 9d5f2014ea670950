/*
 * Toolbar back-button click handler for the member-deletion screen; each click runs the activity's
 * normal back handling through onBackPressed.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class DeleteMemberBackListener implements View.OnClickListener {

    private final DeleteMemberActivity activity;

    DeleteMemberBackListener(DeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
