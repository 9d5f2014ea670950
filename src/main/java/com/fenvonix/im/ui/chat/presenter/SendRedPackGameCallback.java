/*
 * Logs a red-pack game send response and delivers its string data to one presenter view, chosen by
 * the interface the passed view implements, checked in the order ToastView, MessageView,
 * SendResultView. The first match wins, so a view implementing several interfaces gets only the
 * toast, and one implementing none gets nothing. The matching presenter field is called, not the
 * passed view, so that field must be the one the constructor set.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

class SendRedPackGameCallback implements Action1 {
    final ChatPresenter presenter;
    final BaseView view;

    SendRedPackGameCallback(ChatPresenter p, BaseView view) {
        super();
        this.presenter = p;
        this.view = view;
    }

    @Override  // Action1
    public void call(Object object) {
        this.handleSendResult(BaseResponse.class.cast(object));
    }

    public void handleSendResult(BaseResponse<String> response) {
        Logger.logDebug("response: " + response.toString());
        // the view type decides which of the presenter's views gets the result
        if(view instanceof ChatContract.ToastView) {
            presenter.toastView.showPackSent(response.getData());
        }
        else {
            if(view instanceof ChatContract.MessageView) {
                presenter.messageView.showMessage(response.getData());
            }
            else {
                if(view instanceof ChatContract.SendResultView) {
                    presenter.sendResultView.showSendSuccess(response.getData());
                }
            }
        }
    }
}
