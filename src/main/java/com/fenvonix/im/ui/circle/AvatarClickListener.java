/*
 * Handles a tap on the avatar in the list header built by CircleActivityNew, showing a toast
 * unless CommonUtils.isFastClick reports a repeat tap.
 */
package com.fenvonix.im.ui.circle;

import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

/**
 * 点击头像
 */
class AvatarClickListener implements View.OnClickListener {

    final CircleActivityNew activity;

    AvatarClickListener(CircleActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!CommonUtils.isFastClick()){//防止重复点击
            activity.showToast("头像");
        }
    }
}
