/*
 * Starts the resend countdown after a bind-phone SMS request succeeds. It sets the counter to
 * countdownSeconds, disables the SMS button, shows that number and posts message 0 to
 * countdownHandler one second later.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

/**
 * callback for countdown.
 */
class BindPhoneCountdownCallback implements Action1 {
    final BindPhoneActivity activity;

    BindPhoneCountdownCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The cast is unchecked, so an item that is not a BaseResponse throws ClassCastException.
        handleSmsCodeSent((BaseResponse) obj);
    }

    public void handleSmsCodeSent(BaseResponse baseResponse) {
        activity.countdown = activity.countdownSeconds;
        activity.mTvSmsCode.setEnabled(false);
        activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again),
                String.valueOf(activity.countdown)));
        activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
