/*
 * Subscribes to the model's saveAllGroups started by AllGroupsCallback. Each emitted value, whose
 * text is not read, makes the group view refresh and then posts EventCommon 120 followed by 112;
 * failures are only printed and logged, so no view hears about them.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class JoinedGroupsSubscriber extends Subscriber {
    final AllGroupsCallback callback;

    JoinedGroupsSubscriber(AllGroupsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Object t) {
        handleJoinedGroups((String) t);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.logError("MainPresenter getJoinedGroups error: " + e);
    }

    public void handleJoinedGroups(String result) {
        callback.presenter.groupView.onGroupsChanged();
        EventBus.getDefault().post(new EventCommon(120));
        EventBus.getDefault().post(new EventCommon(112));
    }
}
