/*
 * Rx callback that copies the room's red-pack amount, total and multiple from a group detail into
 * the activity, then rebuilds the screen with initView.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.GroupDetailBean;
import rx.functions.Action1;

class SendRedThunderGroupDetailCallback implements Action1 {
    final SendRedThunderActivity activity;

    SendRedThunderGroupDetailCallback(SendRedThunderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object bean) {
        applyRoomDetail((GroupDetailBean) bean);
    }

    public void applyRoomDetail(GroupDetailBean bean) {
        // If either the amount or the total string is empty, the activity keeps its current values
        // and initView is not called. The multiple is not checked before it is copied.
        if (TextUtils.isEmpty(bean.getRoom().getRedPackAmount()) || TextUtils.isEmpty(bean.getRoom().getRedPackTotle())) {
            return;
        }
        activity.redPackAmount = bean.getRoom().getRedPackAmount();
        activity.redPackTotal = bean.getRoom().getRedPackTotle();
        activity.gameMultiple = bean.getRoom().getMultiple();
        activity.initView();
    }
}
