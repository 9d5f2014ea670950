/*
 * Handles the item picked from the logout list dialog. Every click first cancels all of the app's
 * notifications. Item 0 signs the user out; item 1 clears the stored account and exits all
 * activities.
 */
package com.fenvonix.im.ui.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

class LogoutOptionListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutOptionListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        switch (which) {
            case 0://退出账号
                // For a phone-number account the presenter is asked whether a password is set,
                // instead of logging out directly.
                if(CommonUtils.isPhoneNumber(activity.getLoginAccount())){
                    activity.presenter.getIsSetPasswd();
                }else {
                    activity.logout();
                }
                break;
            case 1://退出应用
                AccountManager2.getInstance(activity.mContext).clear();
                BaseActivity.ActivityManager.getInstance().exit();
                break;
            // Any other index is only logged.
            default:
                Logger.logError("SettingActivity 退出出错 索引错误: " + which);
        }
    }
}
