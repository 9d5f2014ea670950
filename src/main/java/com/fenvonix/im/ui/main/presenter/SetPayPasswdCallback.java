/*
 * Handles the reply to setNewPayPasswd: code 0 calls onSetPayPasswdSuccess on the pay-password
 * view, while any other code only shows the server's message as a toast via the presenter's
 * context.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.ToastUtils;

import rx.functions.Action1;

class SetPayPasswdCallback implements Action1 {
    final WalletPresenterImpl presenter;

    SetPayPasswdCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleSetPayPasswd((BaseResponse) t);
    }

    public void handleSetPayPasswd(BaseResponse response) {
        if (response.getCode() == 0) {
            presenter.payPasswdView.onSetPayPasswdSuccess();
        } else {
            ToastUtils.show(presenter.context, response.getMsg());
        }
    }
}
