/*
 * Rx callback that hands a ResposeBody, together with the chat record captured at construction, to
 * the presenter's view through showRecordUploaded.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.db.ChatRecordDb;
import rx.functions.Action1;

class ChatRecordCallback implements Action1 {
    final ChatPresenter presenter;
    final ChatRecordDb record;

    ChatRecordCallback(ChatPresenter chatPresenter, ChatRecordDb record) {
        this.presenter = chatPresenter;
        this.record = record;
    }

    @Override
    public void call(Object result) {
        // A result that is not a ResposeBody throws ClassCastException here; null passes through.
        onRecordSaved((ResposeBody) result);
    }

    public void onRecordSaved(ResposeBody result) {
        presenter.view.showRecordUploaded(record, result);
    }
}
