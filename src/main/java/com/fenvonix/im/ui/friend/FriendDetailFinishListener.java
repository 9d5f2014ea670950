/*
 * Finishes FriendDetailActivity on any click of its view, with no debouncing.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

class FriendDetailFinishListener implements View.OnClickListener {
    final FriendDetailActivity activity;

    FriendDetailFinishListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
