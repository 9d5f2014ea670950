/*
 * Negative button of the delete-friend confirmation; its click does nothing, so the friend stays
 * and no roster event is posted.
 */
package com.fenvonix.im.ui.main.fragment;

import android.content.DialogInterface;

class FriendDeleteCancelListener implements DialogInterface.OnClickListener {
    final FriendLongClickListener parent;

    FriendDeleteCancelListener(FriendLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
