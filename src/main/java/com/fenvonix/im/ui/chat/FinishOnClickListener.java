/*
 * Click listener that closes ChatActivity by calling finish, whatever view it is attached to.
 */
package com.fenvonix.im.ui.chat;

import android.view.View;

class FinishOnClickListener
        implements android.view.View.OnClickListener
{

    FinishOnClickListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final ChatActivity activity;
}
