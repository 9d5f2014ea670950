/*
 * RxJava subscriber that receives a group announcement and shows it on the group info screen.
 * onNext stores the value on the activity and updates the announcement text view, and errors are
 * only printed and logged. Completion does nothing.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

class GroupAnnouncementSubscriber extends Subscriber<Object> {
    final GroupChatInfoActivity activity;

    GroupAnnouncementSubscriber(GroupChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.logDebug("获取群公告出错：" + e);
    }

    @Override
    public void onNext(Object o) {
        // The emitted item is cast to String, so any other item type throws a ClassCastException.
        showAnnouncement((String)o);
    }

    public void showAnnouncement(String announcement) {
        activity.announcement = announcement;
        if (!TextUtils.isEmpty(activity.announcement)) {
            activity.mTvGroupAnnouncement.setText(activity.announcement);
            // For a group whose type is set and is not CODE_ZERO, a fixed placeholder string
            // replaces the announcement text that was just set.
            if (activity.groupChat != null && !TextUtils.isEmpty(activity.groupChat.getGroupType()) && !AppConstants.CODE_ZERO.equals(activity.groupChat.getGroupType())) {
                activity.mTvGroupAnnouncement.setText("[图片]");
            }
            activity.mTvGroupAnnouncement.setVisibility(View.VISIBLE);
        } else {
            activity.mTvGroupAnnouncement.setText("");
            activity.mTvGroupAnnouncement.setVisibility(View.GONE);
        }
    }
}
