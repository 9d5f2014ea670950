/*
 * Runs when the forgot-password SMS request succeeds. It records the phone as userAccount and
 * shows the user the number the code went to, using its last four characters. It then starts the
 * resend countdown by disabling the button and posting the first message 0 one second later.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

/**
 * callback for forget password sms.
 */
class ForgetPasswdSmsCallback implements Action1 {
    final ForgetPasswdActivity activity;

    ForgetPasswdSmsCallback(ForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        handleForgetSmsSent((BaseResponse) obj);
    }

    public void handleForgetSmsSent(BaseResponse baseResponse) {
        activity.userAccount = activity.phone;
        // Phones of four characters or fewer are shown whole; otherwise only the tail is shown, so
        // 5551234567 gives 4567. A null phone throws NullPointerException here.
        String unShowPhone = activity.phone.length() <= 4 ? activity.phone :
                activity.phone.substring(activity.phone.length() - 4, activity.phone.length());
        activity.mTvTips.setText(String.format(activity.getString(R.string.forget_passwd_tips_sended),
                unShowPhone));
        // 300 one-second ticks, about five minutes before the button re-enables.
        activity.countdown = activity.timeoutSeconds;
        activity.mTvSmsCode.setEnabled(false);
        activity.mTvSmsCode.setText(String.format(activity.getString(R.string.check_phone_get_sms_code_again),
                String.valueOf(activity.countdown)));
        activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
