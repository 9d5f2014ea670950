/*
 * Connects the chat tab adapter's top-change callback to its fragment, so each such change reloads
 * the whole chat list.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.ui.main.adapter.ChatTabAdapter;

class ChatMainTabListener implements ChatTabAdapter.ChatTabTopListener {
    final ChatMainTabFragment fragment;

    ChatMainTabListener(ChatMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopChanged() {
        fragment.loadChatList();
    }
}
