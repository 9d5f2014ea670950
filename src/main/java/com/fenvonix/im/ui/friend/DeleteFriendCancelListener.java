/*
 * Negative-button handler for the delete-friend confirmation. It keeps the menu listener but does
 * nothing on click beyond what the dialog itself does.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;

class DeleteFriendCancelListener implements DialogInterface.OnClickListener {
    final FriendDetailMenuItemClickListener parent;

    DeleteFriendCancelListener(FriendDetailMenuItemClickListener friendDetailMenuItemClickListener) {
        parent = friendDetailMenuItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel: nothing to do
    }
}
