/*
 * Debounced click listener that ChatActivity_ViewBinding attaches to the send button; each click
 * that DebouncingOnClickListener lets through is forwarded to ChatActivity.onClickSendMsg.
 */
package com.fenvonix.im.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendMsgClickListener extends DebouncingOnClickListener
{

    SendMsgClickListener(ChatActivity_ViewBinding chatactivity_viewbinding, ChatActivity chatactivity)
    {
        binding = chatactivity_viewbinding;
        activity = chatactivity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClickSendMsg();
    }

    final ChatActivity activity;
    final ChatActivity_ViewBinding binding;
}
