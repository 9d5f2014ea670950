/*
 * Rx subscriber that fills the activity's mTvPayFor with a group member's nickname when a
 * GroupMemberDb arrives, and with CommonUtils.toDisplayText of the stored user id if the source
 * errors.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.CommonUtils;
import rx.Subscriber;

class PayForMemberSubscriber extends Subscriber {
    final GameThunderSerialSettingActivity activity;
    final String userId;

    PayForMemberSubscriber(GameThunderSerialSettingActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onNext(Object obj) {
        // Each emitted item is cast to GroupMemberDb; an item of another type throws
        // ClassCastException here.
        this.showMemberName((GroupMemberDb) obj);
    }

    /**
     * Completion leaves the text as it is, since it is already set on each emission or on error.
     */
    @Override
    public void onCompleted() {
    }

    /**
     * When the lookup fails, the name comes from CommonUtils.toDisplayText for the same user id.
     */
    @Override
    public void onError(Throwable throwable) {
        this.activity.mTvPayFor.setText(CommonUtils.toDisplayText(this.userId));
    }

    public void showMemberName(GroupMemberDb mDb) {
        this.activity.mTvPayFor.setText(mDb.getNickName());
    }
}
