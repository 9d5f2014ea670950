/*
 * Receives the server's registration check for the register account and, only when the account
 * exists, shows a long toast and reveals the "already registered" notice on the activity.
 */
package com.fenvonix.im.ui.login;

import android.view.View;

import com.fenvonix.im.model.bean.CheckUserRegisterBean;
import rx.functions.Action1;

class CheckRegisterCallback implements Action1 {
    final AccountFocusListener parent;

    CheckRegisterCallback(AccountFocusListener listener) {
        this.parent = listener;
    }

    @Override
    public void call(Object o) {
        // The raw Object is cast to CheckUserRegisterBean, so any other result type throws
        // ClassCastException.
        this.onCheckResult((CheckUserRegisterBean) o);
    }

    public void onCheckResult(CheckUserRegisterBean bean) {
        // A result for a free account changes nothing, leaving the notice hidden as the focus-gain
        // branch set it.
        if (bean.isExists()) {
            parent.activity.showToastLong("该账号已注册！");
            parent.activity.mTvAccountHaveRegister.setVisibility(View.VISIBLE);
        }
    }
}
