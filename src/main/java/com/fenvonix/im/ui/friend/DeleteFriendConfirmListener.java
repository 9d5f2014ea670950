/*
 * Positive-button handler for deleting a friend. It posts an EventRoster carrying a FriendDb with
 * only the jid set, so the removal is left to subscribers. It then closes the detail screen.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventRoster;

import org.greenrobot.eventbus.EventBus;

class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {
    final FriendDetailMenuItemClickListener parent;

    DeleteFriendConfirmListener(FriendDetailMenuItemClickListener friendDetailMenuItemClickListener) {
        parent = friendDetailMenuItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FriendDb friendDb = new FriendDb();
        // The jid comes from the detail activity reached through the menu listener that built this
        // handler.
        friendDb.setJid(parent.activity.jid);
        EventBus.getDefault().post(new EventRoster(2, friendDb));
        parent.activity.finish();
    }
}
