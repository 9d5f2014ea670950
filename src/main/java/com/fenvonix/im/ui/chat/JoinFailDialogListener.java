/*
 * Dialog button handler for a group join that has finally failed: it finishes the ChatActivity
 * reached through the JoinGroupSubscriber that showed the dialog.
 */
package com.fenvonix.im.ui.chat;

import android.content.DialogInterface;

class JoinFailDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    JoinFailDialogListener(JoinGroupSubscriber joingroupsubscriber)
    {
        subscriber = joingroupsubscriber;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        subscriber.activity.finish();
    }

    final JoinGroupSubscriber subscriber;
}
