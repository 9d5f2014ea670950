/*
 * Plain click listener that finishes GroupChatInfoActivity when its view is tapped.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupChatInfoFinishListener implements View.OnClickListener {
    final GroupChatInfoActivity activity;

    GroupChatInfoFinishListener(GroupChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
