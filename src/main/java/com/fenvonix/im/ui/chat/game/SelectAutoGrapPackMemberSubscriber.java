/*
 * RxJava subscriber that turns each emitted group member into a FriendDb tagged with the
 * activity's login jid. It appends that entry to the activity's friend list and refreshes the
 * list. Completion and errors are ignored.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupMemberDb;

import rx.Subscriber;

class SelectAutoGrapPackMemberSubscriber extends Subscriber {
  final SelectAutoGrapPackActivity activity;

  SelectAutoGrapPackMemberSubscriber(SelectAutoGrapPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object object) {
    // The emitted object is cast without a check, so it must be a GroupMemberDb.
    addMember((GroupMemberDb) object);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {

  }

  public void addMember(GroupMemberDb member) {
    FriendDb friendDb = new FriendDb();
    friendDb.setLoginJid(activity.loginJid);
    friendDb.setJid(member.getJid());
    friendDb.setNickName(member.getNickName());
    friendDb.setAvatarPath(member.getAvatarPath());
    activity.friends.add(friendDb);
    // The list is refreshed once for each member, so n members cause n refreshes.
    activity.refreshList();
  }
}
