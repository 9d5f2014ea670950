package com.fenvonix.im.ui.main;

import com.fenvonix.im.utils.AccountManager2;

import e.bm;
import e.cs;

class InviteFriendAction implements bm.a_2 {
    final MainActivity activity;
    final String jid;

    InviteFriendAction(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.jid = str;
    }

    public void call(Object o) {
        inviteRemote((cs) o);
    }

    /**
     * Emits joinGroupChat's result for this jid under the account nickname. Result handlers treat
     * an empty string as success.
     */
    public void inviteRemote(cs<? super String> subscriber) {
        subscriber.onNext(MainActivity.xxService.getSmackable().joinGroupChat(this.jid, AccountManager2.getInstance(this.activity.mContext).getNickName(), ""));
        subscriber.onCompleted();
    }
}
