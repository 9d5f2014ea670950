/*
 * Handles the reply to setPayPasswd, the change that sends the old password: code 0 calls
 * onResetPasswdSuccess, any other code shows the server message as a toast with the presenter's
 * context, and the view is not told of the failure.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.ToastUtils;

import rx.functions.Action1;

class ResetPayPasswdCallback implements Action1 {
    final WalletPresenterImpl presenter;

    ResetPayPasswdCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleResetPasswd((BaseResponse) t);
    }

    public void handleResetPasswd(BaseResponse response) {
        if (response.getCode() == 0) {
            presenter.payPasswdView.onResetPasswdSuccess();
        } else {
            ToastUtils.show(presenter.context, response.getMsg());
        }
    }
}
