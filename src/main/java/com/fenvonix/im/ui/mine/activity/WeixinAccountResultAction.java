package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import e.d.c_2;

/**
 * A zero code opens the input dialog for account type "weixin". Any other code asks for a pay
 * password first.
 */
class WeixinAccountResultAction implements c_2 {
    final MyBankActivity activity;

    WeixinAccountResultAction(MyBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        handleWeixinResult((BaseResponse) data);
    }

    public void handleWeixinResult(BaseResponse response) {
        if (response.getCode() == 0) {
            activity.showAddAccountDialog("weixin", "输入微信号");
        } else {
            activity.showSetPasswordDialog();
        }
    }
}
