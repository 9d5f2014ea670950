/*
 * Handles the server's answer to binding a third-party id. Only code 0 records anything, and the
 * choice between the WeChat and QQ flag rests solely on whether wxId is empty.
 */
package com.fenvonix.im.ui.mine.presenter;

import android.text.TextUtils;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.functions.Action1;

/**
 * The WeChat (wxId given) or QQ (wxId empty) account is bound: the flag that PersonalInfoActivity
 * reads is kept per account.
 */
class ThirdIdUpdateHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;
    final String wxId;

    ThirdIdUpdateHandler(MinePresenter presenter, String wxId) {
        this.presenter = presenter;
        this.wxId = wxId;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.paymentView.showToast(response.toString());
            return;
        }
        // Keys are prefixed with the login account, so each account on the device keeps its own
        // bound flags.
        String account = AccountManager2.getInstance(presenter.context).getAccount();
        // TextUtils.isEmpty treats null like an empty string, so a null wxId takes the QQ branch.
        if (!TextUtils.isEmpty(wxId)) {
            PreferenceUtils.putBoolean(presenter.context, account + "is_bind_weixin", true);
            presenter.paymentView.setWxBound();
        } else {
            PreferenceUtils.putBoolean(presenter.context, account + "is_bind_qq", true);
            presenter.paymentView.setQqBound();
        }
    }
}
