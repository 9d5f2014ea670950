/*
 * Click handler for one friend list row; the first two positions are fixed entries rather than
 * friends.
 */
package com.fenvonix.im.ui.main.fragment;

import android.view.View;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.ui.friend.NewFriendActivity;
import com.fenvonix.im.ui.group.GroupChatActivity;
import com.fenvonix.im.utils.CommonUtils;

class FriendItemClickListener implements View.OnClickListener {

    final FriendMainTabFragment.FriendAdapter adapter;
    final int position;
    final FriendDb friend;

    FriendItemClickListener(FriendMainTabFragment.FriendAdapter adapter, int position, FriendDb friend) {
        this.adapter = adapter;
        this.position = position;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so one tap opens one screen.
        if (!CommonUtils.isFastClick()) {
            // Position 0 opens the new-friend screen and 1 the group chat screen, both ignoring
            // friend; any later position opens the detail screen for friend's jid.
            if (position == 0) {
                NewFriendActivity.start(adapter.context);
            } else if (1 == position) {
                GroupChatActivity.start(adapter.context, false);
            } else {
                FriendDetailActivity.start(adapter.context, friend.getJid());
            }
        }
    }
}
