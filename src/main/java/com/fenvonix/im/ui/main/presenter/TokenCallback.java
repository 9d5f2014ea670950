/*
 * Completes a token login from loginWithToken: stores token, name and phone, updates the
 * presenter's token, saves and announces the referral code, then loads the balance and, when
 * requested, the post-login data.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.TokenBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class TokenCallback implements Action1 {
    /**
     * The userId given to loginWithToken; it prefixes the referral-code key and is the account
     * passed to loadBalance.
     */
    final String keyPrefix;
    final WalletPresenterImpl presenter;
    /**
     * Carries loginWithToken's isRemember flag; only when true does handleToken also run
     * saveLoginInfo, loadCustomerList and loadBindThird.
     */
    final boolean loadAfterLogin;

    TokenCallback(WalletPresenterImpl presenter, String keyPrefix, boolean loadAfterLogin) {
        this.presenter = presenter;
        this.keyPrefix = keyPrefix;
        this.loadAfterLogin = loadAfterLogin;
    }

    @Override
    public void call(Object t) {
        handleToken((TokenBean) t);
    }

    public void handleToken(TokenBean tokenBean) {
        PreferenceUtils.putString(presenter.context, "user_token", tokenBean.getToken());
        PreferenceUtils.putString(presenter.context, "login_user_real_name", tokenBean.getRealName());
        PreferenceUtils.putString(presenter.context, "login_user_phone", tokenBean.getMobile());
        // Must precede saveLoginInfo below, which sends presenter.token; the field was captured at
        // construction and would otherwise still hold the earlier token.
        presenter.token = tokenBean.getToken();
        PreferenceUtils.putString(presenter.context, keyPrefix + "reco_code", tokenBean.getReferralCode());
        EventBus.getDefault().post(new EventCommon(158, tokenBean.getReferralCode())); // 接收推荐码
        EventBus.getDefault().post(new EventCommon(156));

        presenter.loadBalance(keyPrefix); // 加载余额
        if (loadAfterLogin) {
            presenter.saveLoginInfo();
            presenter.loadCustomerList();
            presenter.loadBindThird();
        }
    }
}
