/*
 * Runs after the profile save request returns a BaseResponse, whose contents are not read. It
 * stores the avatar URL and nickname held on LoginActivity in preferences, flags
 * PersonalInfoActivity for a refresh and posts EventCommon 135 on the default EventBus.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.activity.PersonalInfoActivity;
import com.fenvonix.im.utils.PreferenceUtils;

import org.litepal.LitePalApplication;
import rx.functions.Action1;
import org.greenrobot.eventbus.EventBus;

/**
 * callback for saved info.
 */
class LoginInfoSavedCallback implements Action1 {
    final LoginActivity activity;

    LoginInfoSavedCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        handleLoginSaved((BaseResponse) obj);
    }

    public void handleLoginSaved(BaseResponse loginBean) {
        // LoginThirdPartyAuthListener sets both avatarUrl and nickName on the activity when
        // authorization succeeds.
        PreferenceUtils.put(LitePalApplication.getContext(), "login_avatar_path", activity.avatarUrl);
        PreferenceUtils.put(LitePalApplication.getContext(), "login_nick_name", activity.nickName);
        PersonalInfoActivity.needRefresh = true;
        EventBus.getDefault().post(new EventCommon(135));
    }
}
