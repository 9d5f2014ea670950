/*
 * Observable source that joins the activity's group: on subscription it calls joinGroupChat on the
 * service's Smack connection with the group id and the current account, then emits the response
 * string once and completes.
 */
package com.fenvonix.im.ui.group;

import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;

import rx.Observable;
import rx.Subscriber;

class SwapAddGroupSubscriber implements Observable.OnSubscribe {
  final SwapAddGroupActivity activity;

  SwapAddGroupSubscriber(SwapAddGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    joinGroup((Subscriber) value);
  }
  public void joinGroup(Subscriber<? super String> subscriber) {
    // Runs on the subscribing thread, and MainActivity.xxService must already be set or this call
    // throws before anything is emitted.
    String response = MainActivity.xxService.getSmackable().joinGroupChat(activity.groupId,
        AccountManager2.getInstance(activity).getAccount(), "");
    subscriber.onNext(response);
    subscriber.onCompleted();
  }
}
