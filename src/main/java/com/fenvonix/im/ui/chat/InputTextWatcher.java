/*
 * Watches the chat input box. Empty text shows the more button, hides send and clears the
 * activity's @-mention state; non-empty text swaps the two buttons. In a group chat, a trailing
 * "@" that was just typed opens GroupChatInfoActivity to pick a member. beforeTextChanged records
 * the old length so afterTextChanged can tell typing from deleting.
 */
package com.fenvonix.im.ui.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.fenvonix.im.ui.group.GroupChatInfoActivity;

class InputTextWatcher implements TextWatcher
{

    InputTextWatcher(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (TextUtils.isEmpty(editable))
        {
            activity.mIvMore.setVisibility(View.VISIBLE);
            activity.mBtnSendMsg.setVisibility(View.GONE);
            activity.atJid = "";
            activity.atJids = "";
            // Clearing atJid, atJids and atNames when the box empties drops any mentions picked
            // earlier.
            activity.atNames.clear();
        } else
        {
            activity.mIvMore.setVisibility(View.GONE);
            activity.mBtnSendMsg.setVisibility(View.VISIBLE);
            // A newly typed "@" in a group chat opens the member picker
            if (editable.toString().endsWith("@") && "groupchat".equals(activity.chatType) && editable.toString().length() > previousLength)
            {
                // The length test ignores deletion: backspacing "hi@x" to "hi@" goes from 4 to 3,
                // so no picker opens, while typing "@" after "hi" goes from 2 to 3 and opens it.
                GroupChatInfoActivity.start(activity, activity.jid, activity.chatName, activity.nickName, true);
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if (!TextUtils.isEmpty(charsequence.toString()))
        {
            // Both branches store the pre-edit length, since empty text has length 0.
            previousLength = charsequence.toString().length();
            return;
        } else
        {
            previousLength = 0;
            return;
        }
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final ChatActivity activity;
    private int previousLength;
}
