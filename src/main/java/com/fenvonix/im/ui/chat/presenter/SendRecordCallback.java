/*
 * Rx callback that shows a PackSendRecordBean on the presenter's packRecordView.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.PackSendRecordBean;
import rx.functions.Action1;

class SendRecordCallback implements Action1 {
    final ChatPresenter presenter;

    SendRecordCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        onSendRecord((PackSendRecordBean) result);
    }

    public void onSendRecord(PackSendRecordBean bean) {
        // Null results are dropped with no view call, the same as in ReceiveRecordCallback.
        if (bean != null) {
            presenter.packRecordView.showSendRecords(bean);
        }
    }

}
