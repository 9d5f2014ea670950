package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.model.db.GroupMemberDb;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

class GroupMemberCleanupAction implements Observable.OnSubscribe {
    final GroupChatInfoActivity activity;

    GroupMemberCleanupAction(GroupChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The argument must be a Subscriber, or the cast throws.
        cleanupMembers((Subscriber) o);
    }

    // Deletes locally stored members (and their avatar files) that are no longer in the group
    public void cleanupMembers(Subscriber<? super Throwable> subscriber) {
        List<GroupMemberDb> membersDbList = DataSupport.where("loginJid = ? and gid = ?", activity.getLoginJid(), activity.groupId).find(GroupMemberDb.class);
        // Does nothing when either the stored list or the fetched member list is empty, so an
        // empty fetch never wipes all stored members.
        if (membersDbList != null && membersDbList.size() > 0 && activity.memberJids != null && activity.memberJids.size() > 0) {
            List<String> jids = new ArrayList<>();
            for (GroupMemberDb one : membersDbList) {
                jids.add(one.getJid());
                try {
                    if (!activity.memberJids.contains(one.getJid())) {
                        // Deletes the row before the avatar file. An exception goes to onError,
                        // and the cleanup stops there.
                        DataSupport.deleteAll(GroupMemberDb.class, "loginJid = ? and gid = ? and jid = ?", activity.getLoginJid(), activity.groupId, one.getJid());
                        if (!TextUtils.isEmpty(one.getAvatarPath())) {
                            File file = new File(one.getAvatarPath());
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
            }
        }
        subscriber.onCompleted();
    }
}
