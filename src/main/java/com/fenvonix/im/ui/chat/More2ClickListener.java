/*
 * Debounced click listener that ChatActivity_ViewBinding attaches to the more icon; each click
 * that DebouncingOnClickListener lets through is forwarded to ChatActivity.onClickMore2.
 */
package com.fenvonix.im.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class More2ClickListener extends DebouncingOnClickListener
{

    More2ClickListener(ChatActivity_ViewBinding chatactivity_viewbinding, ChatActivity chatactivity)
    {
        binding = chatactivity_viewbinding;
        activity = chatactivity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClickMore2();
    }

    final ChatActivity activity;
    final ChatActivity_ViewBinding binding;
}
