/*
 * Fills the friend detail screen from fetched user info. The gender picks which of two name views
 * is shown, and the region is written as country, province and city joined by spaces.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.model.bean.MineUserInfoBean;
import com.fenvonix.im.utils.CommonUtils;
import rx.functions.Action1;

class FriendDetailUserInfoCallback implements Action1 {
    final FriendDetailActivity activity;

    FriendDetailUserInfoCallback(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void call(Object obj) {
        showUserInfo((MineUserInfoBean) obj);
    }

    public void showUserInfo(MineUserInfoBean mineUserInfoBean) {
        // Only a gender exactly equal to 女 shows mTvNameGril. Any other value, null included,
        // shows mTvName.
        if ("女".equals(mineUserInfoBean.getGender())) {
            activity.mTvName.setVisibility(View.GONE);
            activity.mTvNameGril.setVisibility(View.VISIBLE);
        } else {
            activity.mTvName.setVisibility(View.VISIBLE);
            activity.mTvNameGril.setVisibility(View.GONE);
        }
        // Each part goes through CommonUtils.toDisplayText before joining, and getRegion() must
        // return non-null here.
        activity.mTvArea.setText(CommonUtils.toDisplayText(mineUserInfoBean.getRegion().getCountry()) + " " + CommonUtils.toDisplayText(mineUserInfoBean.getRegion().getProvince()) + " " + CommonUtils.toDisplayText(mineUserInfoBean.getRegion().getCity()));
    }
}
