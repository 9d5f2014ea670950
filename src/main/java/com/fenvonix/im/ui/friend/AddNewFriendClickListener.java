/*
 * Accepts one pending friend request from the new-friend list. It checks the network and rapid
 * taps, has SmackImpl handle the request, and schedules a greeting. It then marks the row "Added"
 * in memory, in the database and on screen.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.NetworkUtils;

class AddNewFriendClickListener implements View.OnClickListener {
    final NewFriendAdapter adapter;
    final int position;
    final NewFriendDb friend;

    AddNewFriendClickListener(NewFriendAdapter newFriendAdapter, NewFriendDb newFriendDb, int pos) {
        adapter = newFriendAdapter;
        friend = newFriendDb;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            adapter.activity.showToast(R.string.network_unavailable);
        } else if (!CommonUtils.isFastClick()) {
            SmackImpl.getInstance().handleNewFriendRequest(friend);
            // AgreeMessageRunnable runs on the activity's handler 1000 ms after the request is
            // handed to SmackImpl.
            adapter.activity.mHandler.postDelayed(new AgreeMessageRunnable(this), 1000L);
            // Both the adapter row and the stored row are set, so the list shows "Added" at once
            // and keeps it after a reload. The database update targets only this friend's id.
            adapter.data.get(position).setResult("Added");
            NewFriendDb newFriendDb = new NewFriendDb();
            newFriendDb.setResult("Added");
            newFriendDb.update(friend.getId());
            adapter.notifyDataSetChanged();
        }
    }
}
