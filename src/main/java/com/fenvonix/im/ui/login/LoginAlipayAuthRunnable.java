package com.fenvonix.im.ui.login;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the blocking Alipay authorisation off the main thread, then hands its auth code to the
 * presenter on the main thread (an empty code hides the progress and says the sign-in failed).
 */
class LoginAlipayAuthRunnable implements Runnable {
    final LoginActivity activity;

    LoginAlipayAuthRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // the app holds no signed auth request of its own
        Map<String, String> result = new AuthTask(activity).authV2("", true);
        Matcher code = Pattern.compile("auth_code=([^&]*)").matcher(String.valueOf(result.get("result")));
        String authCode = "9000".equals(result.get("resultStatus")) && code.find() ? code.group(1) : "";
        activity.runOnUiThread(() -> {
            if (authCode.isEmpty()) {
                activity.hideProgress();
                activity.showToast("授权失败");
            } else {
                activity.presenter.loginWithAlipay(authCode, activity.loginType);
            }
        });
    }
}
