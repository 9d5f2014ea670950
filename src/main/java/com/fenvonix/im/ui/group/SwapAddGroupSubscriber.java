package com.fenvonix.im.ui.group;

import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;

import e.cs;

/**
 * MainActivity.xxService must be set before this runs. The join response goes to onNext exactly
 * once, then onCompleted.
 */
class SwapAddGroupSubscriber implements e.bm.a_2 {
  final SwapAddGroupActivity activity;

  SwapAddGroupSubscriber(SwapAddGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    cs value2 = (cs) value;
    joinGroup(value2);
  }
  public void joinGroup(cs<? super String> subscriber) {
    String response = MainActivity.xxService.getSmackable().joinGroupChat(activity.groupId,
        AccountManager2.getInstance(activity).getUserName(), "");
    subscriber.onNext(response);
    subscriber.onCompleted();
  }
}
