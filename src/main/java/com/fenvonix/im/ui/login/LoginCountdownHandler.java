/*
 * Advances the login screen's SMS resend countdown. Each message 0 decrements the counter, updates
 * the button text and reposts itself through activity.handler one second later. Once the counter
 * is already zero, the button is enabled again with its plain label.
 */
package com.fenvonix.im.ui.login;

import android.os.Handler;
import android.os.Message;

import com.fenvonix.im.R;

/**
 * handler for countdown.
 */
class LoginCountdownHandler extends Handler {
    final LoginActivity activity;

    LoginCountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A start of N re-enables the button N+1 seconds after the first message is
                // posted, for example four seconds for N=3.
                if (activity.countdown > 0) {
                    activity.countdown--;
                    activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again),
                            String.valueOf(activity.countdown)));
                    activity.handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.mTvSmsCode.setEnabled(true);
                    activity.mTvSmsCode.setText(R.string.check_phone_get_sms_code);
                }
                break;
            default:
                break;
        }
    }
}
