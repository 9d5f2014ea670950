/*
 * Applies a fetched user profile to the member detail screen: it picks which of two name views is
 * shown from the gender field and fills the area line from the region's country, province and
 * city.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import com.fenvonix.im.model.bean.MineUserInfoBean;
import com.fenvonix.im.utils.CommonUtils;
import rx.functions.Action1;

class GroupMemberDetailInfoCallback implements Action1 {
  final GroupMemberDetailActivity activity;

  GroupMemberDetailInfoCallback(GroupMemberDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    bindUserInfo((MineUserInfoBean) value);
  }
  public void bindUserInfo(MineUserInfoBean user) {
    // Only the exact gender string "女" shows the alternate name view; any other value, null
    // included, shows the default one.
    if ("女".equals(user.getGender())) {
      activity.mTvName.setVisibility(View.GONE);
      activity.mTvNameGril.setVisibility(View.VISIBLE);
    } else {
      activity.mTvName.setVisibility(View.VISIBLE);
      activity.mTvNameGril.setVisibility(View.GONE);
    }

    // Each part goes through CommonUtils.toDisplayText and the parts are joined with single
    // spaces; getRegion() must not return null here.
    activity.mTvArea.setText(CommonUtils.toDisplayText(user.getRegion().getCountry()) + " "
        + CommonUtils.toDisplayText(user.getRegion().getProvince()) + " "
        + CommonUtils.toDisplayText(user.getRegion().getCity()));
  }
}
