package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.PackDetailBean;

class PackDetailCallback implements e.d.c_2 {
    final ChatPresenter presenter;

    PackDetailCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        onPackDetail((PackDetailBean) result);
    }

    public void onPackDetail(PackDetailBean bean) {
        // The bean is passed on without a null check, unlike the two record callbacks.
        presenter.packDetailView.showPackDetail(bean);
    }
}
