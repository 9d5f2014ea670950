package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class AccountResponseAction implements Action1 {
    final WalletPresenterImpl presenter;
    final String account;

    AccountResponseAction(WalletPresenterImpl presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void call(Object o) {
        onAccountResponse((BaseResponse) o);
    }

    public void onAccountResponse(BaseResponse o) {
        presenter.transferView.onTransferSuccess(account);
    }
}
