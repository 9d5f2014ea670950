/*
 * Dialog click listener that sends a confirmation to the presenter using values captured at
 * construction. When isDisband is true it calls removeSelfFromGroup with the group and member ids;
 * otherwise it calls onExitedGroup with the group id.
 */
package com.fenvonix.im.ui.group.manage;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final GroupPresenterImpl presenter;

    final boolean isDisband;

    final String groupId;

    final String memberId;

    ConfirmDialogListener(GroupPresenterImpl presenter, boolean isDisband, String groupId, String memberId) {
        this.presenter = presenter;
        this.isDisband = isDisband;
        this.groupId = groupId;
        this.memberId = memberId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (isDisband) {
            presenter.removeSelfFromGroup(groupId, memberId);
        } else {
            presenter.onExitedGroup(groupId);
        }
    }
}
