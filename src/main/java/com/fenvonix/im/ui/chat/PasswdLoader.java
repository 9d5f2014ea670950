/*
 * Rx OnSubscribe that, on subscription, calls joinGroupChat on MainActivity's static xxService
 * with the activity's jid, the stored account and the given password, and emits the returned
 * string as its one onNext, with no onCompleted.
 */
package com.fenvonix.im.ui.chat;

import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;

import rx.Observable;
import rx.Subscriber;

class PasswdLoader implements Observable.OnSubscribe
{

    PasswdLoader(ChatActivity chatactivity, String s)
    {
        activity = chatactivity;
        passwd = s;
    }

    @Override
    public void call(Object obj)
    {
        emitPasswd((Subscriber)obj);
    }

    public void emitPasswd(Subscriber<? super String> subscriber)
    {
        // joinGroupChat runs synchronously on the subscribing thread, so the thread choice is left
        // to how the Observable is subscribed.
        String s = MainActivity.xxService.getSmackable().joinGroupChat(activity.jid, AccountManager2.getInstance(activity).getAccount(), passwd);
        subscriber.onNext(s);
    }

    final ChatActivity activity;
    final String passwd;
}
