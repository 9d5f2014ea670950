/*
 * Positive button of the delete-friend confirmation.
 */
package com.fenvonix.im.ui.main.fragment;

import android.content.DialogInterface;

import com.fenvonix.im.model.event.EventRoster;
import org.greenrobot.eventbus.EventBus;

class FriendDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FriendLongClickListener parent;

    FriendDeleteConfirmListener(FriendLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No deletion happens here: an EventRoster with code 2 and the long-pressed friend goes on
        // the default EventBus, for its subscribers to act on.
        EventBus.getDefault().post(new EventRoster(2, parent.friend));
    }
}
