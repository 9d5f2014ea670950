/*
 * Positive-button handler of the cancel-manager dialog. Any click calls setManagerRole with the
 * stored group, login and member jids, which sends role "0". The which argument is not checked,
 * because this listener is set only as the positive button's handler.
 */
package com.fenvonix.im.ui.group.manage;

import android.content.DialogInterface;

class ManagerCancelDialogListener implements DialogInterface.OnClickListener {
    final GroupPresenterImpl presenter;
    final String groupId;
    final String loginJid;
    final String memberJid;

    ManagerCancelDialogListener(GroupPresenterImpl presenter,
                                String groupId, String loginJid, String memberJid) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.loginJid = loginJid;
        this.memberJid = memberJid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.setManagerRole(groupId, loginJid, memberJid);
    }
}
