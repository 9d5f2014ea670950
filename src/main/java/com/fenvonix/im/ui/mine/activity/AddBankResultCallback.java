/*
 * RxJava action for an add-bank response. A non-zero response code makes the activity show its
 * pay-password dialog, and a zero code does nothing.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class AddBankResultCallback implements Action1 {
  final AddBankActivity activity;

  AddBankResultCallback(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object b) {
    handleAddBankResult((BaseResponse) b);
  }

  public void handleAddBankResult(BaseResponse response) {
    if (0 != response.getCode()) {
      activity.showPayPasswdDialog();
    }
  }
}
