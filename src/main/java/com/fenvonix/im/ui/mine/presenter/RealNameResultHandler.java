/*
 * Acts on the server's answer to saving a real name: a nonzero code shows the response text as a
 * toast and leaves the stored name alone.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.AccountManager2;

import rx.functions.Action1;

/** The real name is saved: kept for this account and reported to the screen. */
class RealNameResultHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;
    final String realName;

    RealNameResultHandler(MinePresenter presenter, String realName) {
        this.presenter = presenter;
        this.realName = realName;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.realNameListView.showToast(response.toString());
            return;
        }
        // Written locally only after code 0, so a rejected name never replaces the saved one.
        AccountManager2.getInstance(presenter.context).setRealName(realName);
        presenter.realNameListView.onRealNameSaved(realName);
    }
}
