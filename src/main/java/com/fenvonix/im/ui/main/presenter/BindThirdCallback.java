/*
 * Saves the binding state fetched by loadBindThird into per-user preference keys, then posts
 * EventCommon 175.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.BindThirdBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class BindThirdCallback implements Action1 {
    final WalletPresenterImpl presenter;

    BindThirdCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleBindThird((BindThirdBean) t);
    }

    public void handleBindThird(BindThirdBean bindThirdBean) {
        // A null bean writes and posts nothing. A flag is true only for the exact text "true";
        // null or any other text stores false, so openId "true" for user u1 sets u1is_bind_weixin
        // to true.
        if (bindThirdBean != null) {
            PreferenceUtils.putBoolean(presenter.context, presenter.userName + "is_bind_weixin", "true".equals(bindThirdBean.getOpenId())); // 是否已绑定微信
            PreferenceUtils.putBoolean(presenter.context, presenter.userName + "is_bind_qq", "true".equals(bindThirdBean.getQqId())); // 是否已绑定QQ
            EventBus.getDefault().post(new EventCommon(175));
        }
    }
}
