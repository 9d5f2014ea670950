/*
 * Receives the outcome of a Umeng social authorization for LoginActivity. Starting shows the
 * progress indicator and every outcome hides it; error and cancel only show a toast. On success,
 * login types "1" and "2" copy the avatar URL and name onto the activity and send the platform's
 * openid to the presenter's third-party login check.
 */
package com.fenvonix.im.ui.login;

import android.util.Log;
import android.widget.Toast;

import com.fenvonix.im.utils.Logger;
import com.umeng.socialize.UMAuthListener;

import java.util.Map;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * umeng third party login auth.
 */
class LoginThirdPartyAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginThirdPartyAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        activity.showProgress();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.hideProgress();
        // A null loginType becomes empty so the String switch does not throw NullPointerException.
        // Empty and any other type match no case, so no login check runs.
        String platName = activity.loginType == null ? "" : activity.loginType;
        // only the keys are logged, the values hold the auth tokens
        Log.d("umengsocial", "授权成功："+data.keySet().toString());
        Logger.logDebug("授权成功："+data.keySet().toString());
        switch (platName) {
            case "1":
            case "2": {
                String token = data.get("openid");
                String unionId = "";
                activity.avatarUrl = data.get("iconurl");
                data.get("gender");
                String location = data.get("country") + "," + data.get("province") + "," +
                        data.get("city");
                activity.nickName = data.get("name");
                // Type "1" passes the openid first with an empty second argument. Type "2" swaps
                // them, calling checkThirdLogin("", openid).
                if ("1".equals(platName)) {
                    activity.presenter.checkThirdLogin(token, unionId);
                } else {
                    activity.presenter.checkThirdLogin(unionId, token);
                }
            }
            break;
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.hideProgress();
        Toast.makeText(activity.getApplicationContext(), "授权失败：" + t, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.hideProgress();
        Toast.makeText(activity.getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
    }
}
