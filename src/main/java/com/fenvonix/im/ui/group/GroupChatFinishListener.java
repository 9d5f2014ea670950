/*
 * Plain click listener that finishes GroupChatActivity when its view is clicked.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupChatFinishListener implements View.OnClickListener {
    final GroupChatActivity activity;

    GroupChatFinishListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
