/*
 * Dialog confirm handler that asks the activity's presenter to remove the captured member ids from
 * the activity's group, acting as the logged-in user.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import java.util.List;

class DeleteMemberConfirmListener implements DialogInterface.OnClickListener {

    private final DeleteMemberActivity activity;
    /**
     * Held by reference, not copied.
     */
    private final List deleteJids;

    DeleteMemberConfirmListener(DeleteMemberActivity activity, List deleteJids) {
        this.activity = activity;
        this.deleteJids = deleteJids;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.presenter.deleteGroupMembers(activity.groupId, activity.getLoginJid(), deleteJids);
    }
}
