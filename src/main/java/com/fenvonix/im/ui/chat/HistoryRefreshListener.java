package com.fenvonix.im.ui.chat;

import com.fenvonix.im.utils.widget.ListViewAutoRefresh;

/**
 * A pull at the top of the message list: the chat shows the next older page of its history.
 */
class HistoryRefreshListener implements ListViewAutoRefresh.OnRefreshListener {

    final ChatActivity activity;

    HistoryRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onPullHistory();
    }
}
