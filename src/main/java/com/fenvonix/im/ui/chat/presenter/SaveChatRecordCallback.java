/*
 * Rx callback that hands a ResposeBody to the presenter's view, together with three strings and a
 * ChatRecordDb captured at construction.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.db.ChatRecordDb;
import rx.functions.Action1;

class SaveChatRecordCallback implements Action1 {

    final ChatPresenter presenter;

    final String firstValue;

    final String secondValue;

    final String thirdValue;

    final ChatRecordDb record;

    SaveChatRecordCallback(ChatPresenter chatPresenter, String firstValue, String secondValue, String thirdValue, ChatRecordDb recode) {
        this.presenter = chatPresenter;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.record = recode;
    }

    @Override
    public void call(Object result) {
        onSaved((ResposeBody) result);
    }

    public void onSaved(ResposeBody body) {
        // The three strings go out in constructor order as the view's chatId, chatType and uri, so
        // construct the callback with them in that order.
        presenter.view.showRecordSaved(body, firstValue, secondValue, thirdValue, record);
    }
}
