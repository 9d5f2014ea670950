/*
 * Consumes the result string of a group-chat join attempt. An empty string means success and
 * resets scrollPosition, which this class uses as a retry counter. A not-authorized error finishes
 * the activity unless initialized is set, which it clears once. A lost connection posts
 * EventCommon 138 on EventBus. Any other error counts a retry and calls updatePasswd with the
 * group's password until the fifth failure, which shows a non-cancelable dialog that finishes the
 * activity.
 */
package com.fenvonix.im.ui.chat;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class JoinGroupSubscriber extends Subscriber<String>
{

    JoinGroupSubscriber(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        throwable.printStackTrace();
        Logger.logError((new StringBuilder()).append("ChatActivity joinedGroup 加入群里出错：").append(throwable).toString());
        // A thrown error does not retry; it logs and closes the chat at once.
        activity.finish();
    }

    @Override
    public void onNext(String s)
    {
        handleJoinResult(s);
    }

    public void handleJoinResult(String s)
    {
        if (TextUtils.isEmpty(s))
        {
            Logger.logDebug((new StringBuilder()).append("ChatActivity  加入群聊成功:  ").append(activity.jid).toString());
            activity.scrollPosition = 0;
        } else
        if (s.contains("XMPPError: not-authorized - auth"))
        {
            if (activity.initialized)
            {
                // The first not-authorized result while initialized is true only clears the flag;
                // the next one shows the password-error toast and finishes.
                activity.initialized = false;
            } else
            {
                activity.showToast(R.string.chat_group_in_passwd_error);
                activity.finish();
            }
        } else
        if (!TextUtils.isEmpty(s) && s.contains("NotConnectedException: Client is not, or no longer, connected"))
        {
            Logger.logError("MainActivity 掉线000000000000000000");
            EventBus.getDefault().post(new EventCommon(138));
        } else
        {
            // Worked: starting from 0, failures one to four raise scrollPosition to 1..4 and each
            // retries, and the fifth reaches 5 and shows the dialog instead.
            activity.scrollPosition = 1 + activity.scrollPosition;
            if (activity.scrollPosition >= 5)
            {
                (new AlertDialog.Builder(activity.mContext)).setMessage("\u52A0\u5165\u7FA4\u804A\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01").setCancelable(false).setPositiveButton("\u786E\u5B9A", new JoinFailDialogListener(this)).create().show();
            } else
            {
                activity.updatePasswd(activity.groupInfo.getPasswd());
            }
            Logger.logDebug((new StringBuilder()).append("ChatActivity  加入群聊出错:  ").append(s).toString());
        }
    }

    final ChatActivity activity;
}
