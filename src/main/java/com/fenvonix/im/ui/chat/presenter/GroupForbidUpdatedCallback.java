package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

/**
 * Ignores the response. It always reports the isGag value given at construction through
 * groupForbidView.onGroupForbidUpdated.
 */
class GroupForbidUpdatedCallback implements Action1 {
    final ChatPresenter presenter;

    final String isGag;

    GroupForbidUpdatedCallback(ChatPresenter chatPresenter, String isGag) {
        this.presenter = chatPresenter;
        this.isGag = isGag;
    }

    @Override
    public void call(Object result) {
        // Casts the untyped result. A value of any other type throws ClassCastException here.
        onUpdated((BaseResponse) result);
    }

    public void onUpdated(BaseResponse response) {
        presenter.groupForbidView.onGroupForbidUpdated(isGag);
    }
}
