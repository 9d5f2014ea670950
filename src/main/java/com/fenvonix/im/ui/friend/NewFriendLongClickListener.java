/*
 * Long-pressing a row in the new-friend list asks NewFriendActivity to show its delete dialog for
 * that request's login jid and sender jid.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.model.db.NewFriendDb;

class NewFriendLongClickListener implements View.OnLongClickListener {
    final NewFriendAdapter adapter;
    final NewFriendDb friend;

    NewFriendLongClickListener(NewFriendAdapter newFriendAdapter, NewFriendDb newFriendDb) {
        adapter = newFriendAdapter;
        friend = newFriendDb;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.activity.showDeleteDialog(friend.getLoginJid(), friend.getFromJid());
        // Returning true reports the long click as consumed.
        return true;
    }
}
