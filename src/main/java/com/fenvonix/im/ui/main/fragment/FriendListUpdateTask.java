/*
 * Runnable that reloads the fragment's friend list on each run.
 */
package com.fenvonix.im.ui.main.fragment;

class FriendListUpdateTask implements Runnable {
    final FriendMainTabFragment fragment;

    FriendListUpdateTask(FriendMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadFriends();
    }
}
