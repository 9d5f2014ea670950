package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class PayPasswdCheckCallback implements Action1 {
    final ChatPresenter presenter;
    final boolean enabled;

    PayPasswdCheckCallback(ChatPresenter chatPresenter, boolean enabled) {
        presenter = chatPresenter;
        this.enabled = enabled;
    }

    @Override
    public void call(Object obj) {
        handlePayPasswdResponse((BaseResponse) obj);
    }

    /**
     * Code 0 tells the view that the pay password is set, with the flag given at construction; any other code opens the pay-password
     * dialog instead.
     */
    public void handlePayPasswdResponse(BaseResponse response) {
        if (response.getCode() == 0) {
            presenter.view.onPayPasswordSet(enabled);
        } else {
            presenter.showSetPayPasswordDialog();
        }
    }
}
