/*
 * When a Handler or executor runs this Runnable, it calls updateFriendInfo on the held
 * ChatMainTabFragment.
 */
package com.fenvonix.im.ui.main.fragment;

class ChatTabRefreshTask implements Runnable {
    final ChatMainTabFragment fragment;

    ChatTabRefreshTask(ChatMainTabFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.updateFriendInfo();
    }
}
