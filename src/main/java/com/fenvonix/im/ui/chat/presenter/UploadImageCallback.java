/*
 * Rx callback that hands an UploadImgForChatBean, with the chat record captured at construction,
 * to the presenter's view through showImageUploaded.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.db.ChatRecordDb;
import rx.functions.Action1;

class UploadImageCallback implements Action1 {

    final ChatPresenter presenter;

    final ChatRecordDb record;

    UploadImageCallback(ChatPresenter chatPresenter, ChatRecordDb record) {
        this.presenter = chatPresenter;
        this.record = record;
    }

    @Override
    public void call(Object result) {
        // A result of any other type throws ClassCastException at this cast; null passes through
        // to the view.
        onImageUploaded((UploadImgForChatBean) result);
    }

    public void onImageUploaded(UploadImgForChatBean bean) {
        presenter.view.showImageUploaded(record, bean);
    }
}
