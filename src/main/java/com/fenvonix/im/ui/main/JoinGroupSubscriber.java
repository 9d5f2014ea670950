/*
 * Starts the asynchronous join for one group jid once its GroupDetailBean arrives. The remote join
 * runs on the io scheduler, and its result is observed on the Android main thread so the result
 * handler can update the UI.
 */
package com.fenvonix.im.ui.main;

import com.fenvonix.im.model.bean.GroupDetailBean;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

class JoinGroupSubscriber implements Action1 {
    final MainActivity activity;
    final String jid;

    JoinGroupSubscriber(MainActivity mainActivity, String jid) {
        this.activity = mainActivity;
        this.jid = jid;
    }

    public void call(Object o) {
        joinGroup((GroupDetailBean) o);
    }

    public void joinGroup(GroupDetailBean groupDetailBean) {
        Observable.create(new JoinGroupRemoteAction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JoinGroupResultSubscriber(this, groupDetailBean));
    }
}
