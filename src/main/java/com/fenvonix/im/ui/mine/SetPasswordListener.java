/*
 * Positive button of the set-password prompt: it opens SetPasswdActivity unless isFastClick
 * reports a repeated tap, and it does not log the user out.
 */
package com.fenvonix.im.ui.mine;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.SetPasswdActivity;
import com.fenvonix.im.utils.CommonUtils;

class SetPasswordListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SetPasswordListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!CommonUtils.isFastClick()) {
            SetPasswdActivity.start(activity.mContext);
        }
    }
}
