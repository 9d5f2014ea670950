/*
 * Receives the response of saveLoginInfo and ignores it, so the upload's outcome reaches no view,
 * event or preference.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class SaveLoginInfoCallback implements Action1 {
    final WalletPresenterImpl presenter;

    SaveLoginInfoCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleSaveLoginInfo((BaseResponse) t);
    }

    public void handleSaveLoginInfo(BaseResponse result) {

    }
}
