/*
 * Rx action that receives a MineUserInfoBean and updates SwapPersonalInfoActivity. It picks which
 * of two name views is visible from the gender, and writes the region as country, province and
 * city joined by single spaces.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import com.fenvonix.im.model.bean.MineUserInfoBean;
import com.fenvonix.im.utils.CommonUtils;

import rx.functions.Action1;

class SwapPersonalInfoBindAction implements Action1 {
  final SwapPersonalInfoActivity activity;

  SwapPersonalInfoBindAction(SwapPersonalInfoActivity activity) {
    this.activity = activity;
  }

    @Override
    public void call(Object o) {
        // The raw Object from Action1 is cast, so emitting any other type throws
        // ClassCastException.
        showUserInfo((MineUserInfoBean) o);
    }

    public void showUserInfo(MineUserInfoBean mineUserInfoBean) {
        // Only the exact value 女 shows mTvNameGirl; any other gender, including null, shows
        // mTvName.
        if("女".equals(mineUserInfoBean.getGender())){
            activity.mTvName.setVisibility(View.GONE);
            activity.mTvNameGirl.setVisibility(View.VISIBLE);
        }else {
           activity.mTvName.setVisibility(View.VISIBLE);
            activity.mTvNameGirl.setVisibility(View.GONE);
        }
        activity.mTvArea.setText(CommonUtils.toDisplayText(mineUserInfoBean.getRegion().getCountry())+" "
        +CommonUtils.toDisplayText(mineUserInfoBean.getRegion().getProvince())+" "
        +CommonUtils.toDisplayText(mineUserInfoBean.getRegion().getCity()));
    }

}
