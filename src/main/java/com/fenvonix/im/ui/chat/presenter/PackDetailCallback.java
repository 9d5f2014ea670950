/*
 * Rx callback that casts its result to PackDetailBean and passes it, null included, to the
 * presenter's packDetailView.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.PackDetailBean;
import rx.functions.Action1;

class PackDetailCallback implements Action1 {
    final ChatPresenter presenter;

    PackDetailCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        // A result that is not a PackDetailBean throws ClassCastException at this cast.
        onPackDetail((PackDetailBean) result);
    }

    public void onPackDetail(PackDetailBean bean) {
        presenter.packDetailView.showPackDetail(bean);
    }
}
