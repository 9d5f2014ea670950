/*
 * Long-press handler for a friend row that asks for confirmation before a delete.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.DialogHelper;

class FriendLongClickListener implements View.OnLongClickListener {
    final FriendMainTabFragment.FriendAdapter adapter;
    final FriendDb friend;

    FriendLongClickListener(FriendMainTabFragment.FriendAdapter adapter, FriendDb friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public boolean onLongClick(View view) {
        // Title and message come from the fragment's resources, with the friend's name filled into
        // the message format; cancel does nothing, while confirm reads this listener's friend
        // field to post the delete event.
        DialogHelper.showConfirmDialog(adapter.context,
                adapter.fragment.getResources().getString(R.string.friend_delete_friend_title),
                String.format(adapter.fragment.getResources().getString(R.string.friend_delete_friend_msg), friend.getName()),
                new FriendDeleteCancelListener(this),
                new FriendDeleteConfirmListener(this));
        // Consumed, so the release does not also open the friend's detail screen.
        return true;
    }
}
