/*
 * Rx callback that casts the emitted object to LoginBean and passes its username to
 * AddFriendActivity.onUserRegistered.
 */
package com.fenvonix.im.ui.friend;

import com.fenvonix.im.model.bean.LoginBean;
import rx.functions.Action1;

class AddFriendLoginCallback implements Action1 {
    final AddFriendActivity activity;

    AddFriendLoginCallback(AddFriendActivity addFriendActivity) {
        activity = addFriendActivity;
    }

    @Override
    public void call(Object obj) {
        // An emission that is not a LoginBean throws ClassCastException here.
        handleLogin((LoginBean) obj);
    }

    public void handleLogin(LoginBean loginBean) {
        activity.onUserRegistered(loginBean.getUsername());
    }
}
