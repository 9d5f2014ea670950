/*
 * Callback for the server check made before adding a WeChat account. A zero code opens the
 * account-entry dialog in weixin mode; any other code shows the set-pay-password dialog.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class WeixinAccountResultAction implements Action1 {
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
