/*
 * Rx callback that takes a String and shows it as a send error on the presenter's thunder
 * send-message view.
 */
package com.fenvonix.im.ui.chat.presenter;

import rx.functions.Action1;

class TextForwarder implements Action1 {
    final ChatPresenter presenter;

    TextForwarder(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        forwardText((String) obj);
    }

    public void forwardText(String str) {
        presenter.thunderSendMessageView.showSendError(str);
    }
}
