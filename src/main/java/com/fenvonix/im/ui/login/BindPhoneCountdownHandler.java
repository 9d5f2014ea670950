/*
 * Drives the resend countdown for the SMS code: each message 0 lowers the activity's counter by
 * one, shows the remaining seconds and schedules the next tick a second later, until a message at
 * zero re-enables the button.
 */
package com.fenvonix.im.ui.login;

import android.os.Handler;
import android.os.Message;

import com.fenvonix.im.R;

class BindPhoneCountdownHandler extends Handler {

    final BindPhoneActivity activity;

    BindPhoneCountdownHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // 获取验证码倒计时
            if (activity.countdown > 0) {
                activity.countdown--;
                activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again), String.valueOf(activity.countdown)));
                // Re-posting through the activity's countdownHandler keeps the loop alive;
                // starting from 3 the text shows 2, 1 and 0, and the following message takes the
                // reset branch.
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // 可以重新获取短信验证码
                activity.mTvSmsCode.setEnabled(true);
                activity.mTvSmsCode.setText(R.string.check_phone_get_sms_code);
                activity.mEtImgCode.setText("");
            }
        }
    }
}
