/*
 * Starts the login SMS resend countdown once a code request succeeds. It sets the counter to
 * smsCountdownTotal, disables the button showing that number, and posts the first message 0 to
 * activity.handler, the same handler LoginCountdownHandler reposts to.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

/**
 * callback for get sms.
 */
class LoginSmsCallback implements Action1 {
    final LoginActivity activity;

    LoginSmsCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        handleSmsCodeSent((BaseResponse) obj);
    }

    public void handleSmsCodeSent(BaseResponse baseResponse) {
        //get sms code result
        activity.countdown = activity.smsCountdownTotal;
        activity.mTvSmsCode.setEnabled(false);
        activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again),
                String.valueOf(activity.countdown)));
        activity.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
