/*
 * Rx callback that casts each emitted item to BaseResponse and passes it on, whatever its code, to
 * the presenter's verify view. The field named onResponse holds the presenter.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class BaseResponseAction implements Action1 {
    final WalletPresenterImpl onResponse;

    BaseResponseAction(WalletPresenterImpl onResponse) {
        this.onResponse = onResponse;
    }

    @Override
    public void call(Object o) {
        handleResponse((BaseResponse) o);
    }

    public void handleResponse(BaseResponse o) {
        onResponse.verifyView.onVerifyResult(o);
    }
}
