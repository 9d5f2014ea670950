/*
 * Drives the change-phone SMS resend countdown one second at a time. Each what-0 message lowers
 * the activity's countdown, shows the new value and posts itself again after 1000 ms. The tick
 * after the count reaches zero re-enables the SMS button and clears the image code field. It then
 * requests a new image code.
 */
package com.fenvonix.im.ui.mine.activity;

import android.os.Handler;
import android.os.Message;

import com.fenvonix.im.R;

/**
 * Handler to process countdown thing.
 */
class ChangePhoneCountdownHandler extends Handler {
  final ChangePhoneActivity activity;

  ChangePhoneCountdownHandler(ChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // For example, starting at 3, three ticks show 2, 1 and 0, and the fourth tick takes the reset
    // branch.
    if (msg.what == 0) {
      if (activity.countdown > 0) {
        activity.countdown--;
        activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again),
            String.valueOf(activity.countdown)));
        activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
      } else {
        activity.mTvSmsCode.setEnabled(true);
        activity.mTvSmsCode.setText(R.string.check_phone_get_sms_code);
        activity.mEtImgCode.setText("");
        activity.onClickGetCodeImage();
      }
    }
  }
}
