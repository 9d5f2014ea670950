package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

import e.d.c_2;

class CheckRedPackGameCallback implements c_2 {
    final ChatPresenter presenter;

    CheckRedPackGameCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // e.d.c_2
    public void call(Object object) {
        this.handleCheckResult(((BaseResponse)object));
    }

    public void handleCheckResult(BaseResponse response) {
        presenter.view.showFailure(response);
    }
}
