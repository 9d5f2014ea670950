/*
 * Applies a gender change only after the server accepts it. Code 0 saves the gender in
 * AccountManager2 and shows it through the presenter's paymentView. Any other code shows the
 * response text and leaves both unchanged.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.AccountManager2;

import rx.functions.Action1;

/** The account's gender is changed. */
class GenderResultHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;
    final String gender;

    GenderResultHandler(MinePresenter presenter, String gender) {
        this.presenter = presenter;
        this.gender = gender;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.paymentView.showToast(response.toString());
            return;
        }
        AccountManager2.getInstance(presenter.context).setGender(gender);
        presenter.paymentView.setGender(gender);
    }
}
