/*
 * Runnable that reloads the fragment's friend list each time it runs.
 */
package com.fenvonix.im.ui.main.fragment;

class FriendListRefreshTask implements Runnable {
    final FriendMainTabFragment fragment;

    FriendListRefreshTask(FriendMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadFriends();
    }
}
