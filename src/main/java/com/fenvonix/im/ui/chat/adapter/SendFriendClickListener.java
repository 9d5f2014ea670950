/*
 * Forwards a row tap to the adapter's item listener with the row's bean. The listener is read when
 * the tap happens, so with none set the tap is dropped.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.SendFriendBean;

class SendFriendClickListener implements View.OnClickListener {
    final SendFriendAdapter adapter;
    final SendFriendBean bean;

    SendFriendClickListener(SendFriendAdapter adapter, SendFriendBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(bean);
        }
    }
}
