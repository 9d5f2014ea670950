/*
 * Handler for the friend tab that makes the fragment's letter sidebar visible on message 111 and
 * ignores any other message.
 */
package com.fenvonix.im.ui.main.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FriendMainHandler extends Handler {
    final FriendMainTabFragment fragment;

    FriendMainHandler(FriendMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (111 == msg.what) {
            // A null sidebar is skipped, so the message then has no effect.
            if (fragment.mSidebar != null) {
                fragment.mSidebar.setVisibility(View.VISIBLE);
            }
        }
    }
}
