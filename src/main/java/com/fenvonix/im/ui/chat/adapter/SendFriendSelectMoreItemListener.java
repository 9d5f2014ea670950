/*
 * On a tap, posts an EventCommon with code 147 and this row's position to the default EventBus.
 * Subscribers to that event elsewhere decide what the selection does.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

import com.fenvonix.im.model.event.EventCommon;
import org.greenrobot.eventbus.EventBus;

class SendFriendSelectMoreItemListener implements View.OnClickListener {
    final SendFriendSelectMoreAdapter adapter;
    final int position;

    SendFriendSelectMoreItemListener(SendFriendSelectMoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new EventCommon(147, position));
    }
}
