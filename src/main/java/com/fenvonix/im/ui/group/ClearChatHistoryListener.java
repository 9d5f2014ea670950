/*
 * Confirm handler for clearing group chat history: whichever button index arrives, it asks the
 * activity's presenter to clear the group's history and then shows a toast.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import com.fenvonix.im.R;

class ClearChatHistoryListener implements DialogInterface.OnClickListener {
    final GroupChatInfoActivity activity;

    ClearChatHistoryListener(GroupChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast is shown right after this call returns, without waiting for any result from
        // the presenter.
        activity.presenter.clearChatHistory(activity.groupId);
        activity.showToast(R.string.group_detail_clear_chat_history_toast);
    }
}
