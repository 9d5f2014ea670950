/*
 * Rx callback that shows a ReceiveRecordBean on the presenter's packRecordView.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.ReceiveRecordBean;
import rx.functions.Action1;

class ReceiveRecordCallback implements Action1 {
    final ChatPresenter presenter;

    ReceiveRecordCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        onReceiveRecord((ReceiveRecordBean) result);
    }

    public void onReceiveRecord(ReceiveRecordBean bean) {
        // A null result is dropped, so the view gets no call for it at all.
        if (bean != null) {
            presenter.packRecordView.showReceiveRecords(bean);
        }
    }
}
