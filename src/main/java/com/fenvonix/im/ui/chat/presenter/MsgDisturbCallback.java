package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;

import e.d.c_2;

class MsgDisturbCallback implements c_2 {
    final ChatPresenter presenter;

    MsgDisturbCallback(ChatPresenter p) {
        super();
        this.presenter = p;
    }

    @Override  // e.d.c_2
    public void call(Object object) {
        this.handleResponse(BaseResponse.class.cast(object));
    }

    public void handleResponse(BaseResponse response) {
    }
}
