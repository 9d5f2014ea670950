/*
 * Subscriber that shows the UserInfo emitted by SwapPersonalInfoLoader on
 * SwapPersonalInfoActivity. It sets the avatar bitmap, or a default image when there is none, and
 * writes the same name into both name views. Errors are only printed and logged, and the views
 * stay as they were.
 */
package com.fenvonix.im.ui.main.activity;

import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

class SwapPersonalInfoSubscriber extends Subscriber {
  final SwapPersonalInfoActivity activity;

  SwapPersonalInfoSubscriber(SwapPersonalInfoActivity activity) {
    this.activity = activity;
  }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        Logger.logDebug("SwapPersonalInfoActivity getinfo error: "+e);
    }

    @Override
    public void onNext(Object o) {
        showPersonalInfo((SwapPersonalInfoActivity.UserInfo) o);
    }

    /**
     * Both name views get the same text, so whichever one SwapPersonalInfoBindAction made visible
     * shows the name.
     */
    public void showPersonalInfo(SwapPersonalInfoActivity.UserInfo userInfo) {
        if(userInfo != null) {
            if (userInfo.getAvatar() == null) {
                activity.mIvAvatar.setImageResource(R.mipmap.app_avatar_usr_default);
            } else {
                activity.mIvAvatar.setImageBitmap(userInfo.getAvatar());
            }
            // An empty or null nickname falls back to the name CommonUtils.getJidName derives from
            // activity.jid.
            if(TextUtils.isEmpty(userInfo.getAccount())){
                activity.mTvName.setText(CommonUtils.getJidName(activity.jid));
                activity.mTvNameGirl.setText(CommonUtils.getJidName(activity.jid));
            }else {
                activity.mTvName.setText(userInfo.getAccount());
                activity.mTvNameGirl.setText(userInfo.getAccount());
            }
        }
    }
}
