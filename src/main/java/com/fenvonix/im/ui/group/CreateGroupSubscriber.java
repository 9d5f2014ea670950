/*
 * Observable source that creates a group chat: on subscription it asks SmackImpl to create a group
 * from the activity's selected jids and the given name, then emits the single response string and
 * completes.
 */
package com.fenvonix.im.ui.group;

import com.fenvonix.im.net.SmackImpl;

import rx.Observable;
import rx.Subscriber;

class CreateGroupSubscriber implements Observable.OnSubscribe {
  final CreateOrInviteGroupActivity activity;
  final String groupName;

  CreateGroupSubscriber(CreateOrInviteGroupActivity activity, String groupName) {
    this.activity = activity;
    this.groupName = groupName;
  }

  @Override
  public void call(Object value) {
    createGroup((Subscriber) value);

  }
  public void createGroup(Subscriber<? super String> subscriber) {
    // The call runs on whichever thread subscribes, and its return value is passed to onNext
    // unchanged; onError is never sent from here, so failure must be read from the text.
    String response = SmackImpl.getInstance().createGroupChat(activity.selectedJids, groupName, "");
    subscriber.onNext(response);
    subscriber.onCompleted();
  }
}
