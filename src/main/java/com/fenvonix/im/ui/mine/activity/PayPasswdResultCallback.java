/*
 * Handles the response of a pay-password check on the add-bank screen. Code 0 hides the password
 * input panel, and any other code leaves the panel visible and shows an error toast.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class PayPasswdResultCallback implements Action1 {
  final AddBankActivity activity;

  PayPasswdResultCallback(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object b) {
    handlePayPasswdResult((BaseResponse) b);
  }

  public void handlePayPasswdResult(BaseResponse response) {
    if (0 == response.getCode()) {
      activity.mLlInputPasswd.setVisibility(View.GONE);
    } else {
      activity.showToast("支付密码错误");
    }
  }
}
