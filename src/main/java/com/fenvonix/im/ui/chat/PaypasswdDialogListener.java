/*
 * Dialog button handler that opens CheckPhoneActivity on the activity's context with type
 * "type_reset_paypasswd" and an empty second argument; the pressed-button index is ignored.
 */
package com.fenvonix.im.ui.chat;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;

class PaypasswdDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    PaypasswdDialogListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        CheckPhoneActivity.launchWithType(activity.mContext, "", "type_reset_paypasswd");
    }

    final ChatActivity activity;
}
