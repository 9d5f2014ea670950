/*
 * Callback for the server check made before adding an Alipay account. A zero code opens the
 * account-entry dialog in alipay mode; any other code shows the set-pay-password dialog.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class AlipayAccountResultAction implements Action1 {
    final MyBankActivity activity;

    AlipayAccountResultAction(MyBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        handleAlipayResult((BaseResponse) data);
    }

    public void handleAlipayResult(BaseResponse response) {
        if (response.getCode() == 0) {
            activity.showAddAccountDialog("alipay", "输入支付宝号");
        } else {
            activity.showSetPasswordDialog();
        }
    }
}
