/*
 * Passes the whole response of checkHavePayPasswd, unread, to payPasswdView.onHasPayPasswd,
 * leaving the view to interpret its code and data; the presenter must be built with a
 * PayPasswordView.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class HasPayPasswdCallback implements Action1 {
    final WalletPresenterImpl presenter;

    HasPayPasswdCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleHasPayPasswd((BaseResponse) t);
    }

    public void handleHasPayPasswd(BaseResponse response) {
        presenter.payPasswdView.onHasPayPasswd(response);
    }
}
