/*
 * Rx callback bound to a ChatPresenter whose results reach the presenter's phoneAddressView.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class RefreshCallback implements Action1 {

    final ChatPresenter presenter;

    RefreshCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        // The cast still runs, so a result that is not a BaseResponse throws before the view is
        // called.
        onRefresh((BaseResponse) result);
    }

    /**
     * The response is not read. Its arrival only triggers onFriendInvited.
     */
    public void onRefresh(BaseResponse response) {
        presenter.phoneAddressView.onFriendInvited();
    }
}
