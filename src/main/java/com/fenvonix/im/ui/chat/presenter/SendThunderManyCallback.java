/*
 * Rx success callback that sends the multi-thunder send result to the view type that made the
 * request.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.SendThunderManyBean;
import rx.functions.Action1;

class SendThunderManyCallback implements Action1 {
    final ChatPresenter presenter;
    final BaseView view;

    SendThunderManyCallback(ChatPresenter chatPresenter, BaseView baseView) {
        presenter = chatPresenter;
        view = baseView;
    }

    @Override
    public void call(Object obj) {
        onThunderManySent((SendThunderManyBean) obj);
    }

    public void onThunderManySent(SendThunderManyBean sendThunderBean) {
        // ThunderSendMessageView is tested before ThunderSendView. A view matching neither is
        // given nothing.
        if (view instanceof ChatContract.ThunderSendMessageView) {
            presenter.thunderSendMessageView.showSendResult(sendThunderBean);
        } else if (view instanceof ChatContract.ThunderSendView) {
            presenter.thunderSendView.showThunderSent(sendThunderBean);
        }
    }
}
