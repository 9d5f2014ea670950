package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class CreateSettingCallback implements Action1 {
    final ChatPresenter presenter;
    final boolean enabled;

    CreateSettingCallback(ChatPresenter chatPresenter, boolean z) {
        presenter = chatPresenter;
        enabled = z;
    }

    @Override
    public void call(Object obj) {
        handleSettingResponse((BaseResponse) obj);
    }

    /**
     * Code 0 sets loading to the flag given at construction; any other code opens the pay-password
     * dialog instead.
     */
    public void handleSettingResponse(BaseResponse response) {
        if (response.getCode() == 0) {
            presenter.view.setLoading(enabled);
        } else {
            presenter.showSetPayPasswordDialog();
        }
    }
}
