/*
 * On a code-0 reply, saves the new phone in AccountManager2 and passes it to showPhone on the
 * presenter's realNameView. The number comes from the constructor, not from the reply. A non-zero
 * code shows the response text as a toast and stores nothing.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.AccountManager2;

import rx.functions.Action1;

/** The account's phone is changed (account and security screen). */
class LoginPhoneUpdateHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;
    final String phone;

    LoginPhoneUpdateHandler(MinePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.realNameView.showToast(response.toString());
            return;
        }
        AccountManager2.getInstance(presenter.context).setPhone(phone);
        presenter.realNameView.showPhone(phone);
    }
}
