/*
 * Handles two message actions from ChatAdapter by storing the tapped red-pack message's id, sender
 * jid, name, source and account on ChatActivity, then asking chatPresenter to check it; the two
 * paths differ only in which check they call.
 */
package com.fenvonix.im.ui.chat;

import android.text.TextUtils;

import com.fenvonix.im.ui.chat.adapter.ChatAdapter;

class ChatSelectListener
        implements ChatAdapter.OnMessageActionListener
{

    ChatSelectListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void onForwardFile(String s, String s1, String s2, String s3, String s4)
    {
        activity.redPackId = s;
        activity.senderJid = s1;
        activity.senderName = s2;
        activity.redPackSource = s3;
        activity.senderAccount = s4;
        if (TextUtils.isEmpty(s2))
            activity.senderName = activity.chatName;
        activity.chatPresenter.checkRedPack(activity.loginAccount, activity.getToken(), s);
    }

    @Override
    public void onReceiveFile(String s, String s1, String s2, String s3, String s4)
    {
        activity.redPackId = s;
        activity.senderJid = s1;
        activity.senderName = s2;
        activity.redPackSource = s3;
        activity.senderAccount = s4;
        if (TextUtils.isEmpty(s2))
            activity.senderName = activity.chatName;
        // Unlike onForwardFile, this path calls checkRedPackGame with the id and login account and
        // passes no token.
        activity.chatPresenter.checkRedPackGame(s, activity.loginAccount);
    }

    final ChatActivity activity;
}
