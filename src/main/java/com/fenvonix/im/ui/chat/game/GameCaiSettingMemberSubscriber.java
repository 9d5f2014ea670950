/*
 * Receives one group member from an Rx stream and shows that member's nickname in the activity's
 * mTvPayFor. If the stream reports an error, the userId given at construction is shown through
 * CommonUtils.toDisplayText instead, and completion does nothing.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.CommonUtils;
import rx.Subscriber;

class GameCaiSettingMemberSubscriber extends Subscriber {
    final GameCaiSettingActivity activity;
    final String userId;

    GameCaiSettingMemberSubscriber(GameCaiSettingActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onNext(Object result) {
        applyMember((GroupMemberDb) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.mTvPayFor.setText(CommonUtils.toDisplayText(userId));
    }

    public void applyMember(GroupMemberDb result) {
        activity.mTvPayFor.setText(result.getNickName());
    }
}
