/*
 * Handles the logged-in user's avatar and nickname once fetched: logs the bean, stores its pic and
 * nickname in preferences under fixed keys, then posts event code 135 so the UI can refresh.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

class LoginProfileHandler implements Action1 {

    final SmackImpl.RosterLoadedHandler owner;

    LoginProfileHandler(SmackImpl.RosterLoadedHandler owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        // Action1 is implemented raw, so the value is cast to the bean here.
        saveLoginProfile((UserPicAndNameBean) o);
    }

    public void saveLoginProfile(UserPicAndNameBean bean) {
        // The whole bean, via its toString, goes to the debug log.
        Logger.logDebug("SmackImpl login 登录用户头像和昵称：" + bean.toString());

        PreferenceUtils.putString(CommonUtils.getContext(), "login_avatar_path", bean.getPic());
        PreferenceUtils.putString(CommonUtils.getContext(), "login_nick_name", bean.getNickName());

        //通知界面刷新
        EventBus.getDefault().post(new EventCommon(135));
    }
}
