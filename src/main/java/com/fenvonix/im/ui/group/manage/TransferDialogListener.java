/*
 * Positive-button handler of the owner-transfer dialog. Any click calls setCreatorRole with the
 * stored group, login and member jids, which sends role "10" for that member.
 */
package com.fenvonix.im.ui.group.manage;

import android.content.DialogInterface;

class TransferDialogListener implements DialogInterface.OnClickListener {
    final GroupPresenterImpl presenter;
    final String groupId;
    final String loginJid;
    final String memberJid;

    TransferDialogListener(GroupPresenterImpl presenter, String groupId, String loginJid,
                           String memberJid) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.loginJid = loginJid;
        this.memberJid = memberJid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.setCreatorRole(groupId, loginJid, memberJid);
    }
}
