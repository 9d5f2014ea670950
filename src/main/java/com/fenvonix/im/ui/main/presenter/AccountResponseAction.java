/*
 * Rx callback that receives a BaseResponse for one account and reports it to the presenter's
 * transfer view.
 */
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
        // code 0: the amount may go out, so the pay password is asked for next
        if (o.getCode() == 0) {
            presenter.transferView.onTransferCheckFailed(account);
        } else {
            presenter.transferView.showToast(o.getMsg());
        }
    }
}
