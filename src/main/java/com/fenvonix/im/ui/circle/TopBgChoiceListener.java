/*
 * Confirms the cover change in the dialog opened by TopBgClickListener. It reaches the activity
 * through the parent listener, shows a toast and dismisses the dialog, ignoring repeat taps.
 */
package com.fenvonix.im.ui.circle;

import android.app.Dialog;
import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

/**
 * 确认更换相册封面
 */
class TopBgChoiceListener implements View.OnClickListener {

    final TopBgClickListener parent;

    final Dialog dialog;

    TopBgChoiceListener(TopBgClickListener parent,Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!CommonUtils.isFastClick()){//防止重复点击
            parent.activity.showToast("更换相册封面");
            dialog.dismiss();
        }
    }
}
