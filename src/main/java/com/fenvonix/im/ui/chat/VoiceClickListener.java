/*
 * Debounced click listener that ChatActivity_ViewBinding attaches to the voice icon; each click
 * that DebouncingOnClickListener lets through is forwarded to ChatActivity.onClickVoice.
 */
package com.fenvonix.im.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceClickListener extends DebouncingOnClickListener
{

    VoiceClickListener(ChatActivity_ViewBinding chatactivity_viewbinding, ChatActivity chatactivity)
    {
        binding = chatactivity_viewbinding;
        activity = chatactivity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClickVoice();
    }

    final ChatActivity activity;
    final ChatActivity_ViewBinding binding;
}
