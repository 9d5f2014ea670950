/*
 * Handles the welcome screen's login check. Response code 100063 shows the server message in a
 * blocking dialog; any other code starts the service login and arms a four-second fallback to the
 * login screen.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.service.XXService;
import rx.functions.Action1;

class WelcomeLoginCallback implements Action1 {

    final WelcomActivity activity;

    WelcomeLoginCallback(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        this.onLoginResult((BaseResponse) o);
    }

    public void onLoginResult(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 100063) {
            activity.showErrorDialog(baseResponse.getMsg());
        } else {
            XXService.getService().Login(activity.loginAccount, activity.loginPasswd, true);
            // If event 139 opens MainActivity within 4000 ms, the activity finishes and the task
            // does nothing; otherwise it opens LoginActivity.
            activity.handler.postDelayed(new WelcomeDelayedLoginTask(this), 4 * 1000);
        }
    }
}
