/*
 * Finishes FriendChatInfoActivity on any click of the view it is attached to, without the
 * ButterKnife debouncing.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

class FriendChatInfoFinishListener implements View.OnClickListener {
    final FriendChatInfoActivity activity;

    FriendChatInfoFinishListener(FriendChatInfoActivity friendChatInfoActivity) {
        activity = friendChatInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
