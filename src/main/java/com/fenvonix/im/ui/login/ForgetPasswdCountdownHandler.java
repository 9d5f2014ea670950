/*
 * Advances the forgot-password resend countdown once per second. Each message 0 lowers the
 * activity's counter, refreshes the SMS button text and reposts itself. When the counter is
 * already zero, it re-enables the button, restores the plain label and clears the image-code
 * field.
 */
package com.fenvonix.im.ui.login;

import android.os.Handler;
import android.os.Message;

import com.fenvonix.im.R;

/**
 * handler for countdown.
 */
class ForgetPasswdCountdownHandler extends Handler {
    final ForgetPasswdActivity activity;

    ForgetPasswdCountdownHandler(ForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // With a start of N, the button shows N-1 down to 0 over N seconds and is
                // re-enabled one tick later. For example, N=3 shows 2, 1 and 0, then re-enables
                // after four seconds.
                if (activity.countdown > 0) {
                    activity.countdown--;
                    activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again),
                            String.valueOf(activity.countdown)));
                    activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.mTvSmsCode.setEnabled(true);
                    activity.mTvSmsCode.setText(R.string.check_phone_get_sms_code);
                    activity.mEtImgCode.setText("");
                }
                break;
            default:
                break;
        }
    }
}
