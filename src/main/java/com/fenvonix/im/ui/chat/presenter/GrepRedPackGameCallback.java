package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

import e.d.c_2;

class GrepRedPackGameCallback implements c_2 {
    final ChatPresenter presenter;

    GrepRedPackGameCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // e.d.c_2
    public void call(Object object) {
        this.handleGrabResult(BaseResponse.class.cast(object));
    }

    public void handleGrabResult(BaseResponse response) {
        presenter.view.showHuNanResult(response, null);
    }
}
