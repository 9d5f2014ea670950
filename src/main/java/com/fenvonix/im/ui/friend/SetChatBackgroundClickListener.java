/*
 * Routes a debounced tap on the chat-info screen's background row to
 * FriendChatInfoActivity.onClickSetCurrentBackground. The view argument is ignored.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetChatBackgroundClickListener extends DebouncingOnClickListener {
    final FriendChatInfoActivity_ViewBinding binding;
    final FriendChatInfoActivity activity;

    SetChatBackgroundClickListener(FriendChatInfoActivity_ViewBinding friendChatInfoActivity_ViewBinding, FriendChatInfoActivity friendChatInfoActivity) {
        binding = friendChatInfoActivity_ViewBinding;
        activity = friendChatInfoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSetCurrentBackground();
    }
}
