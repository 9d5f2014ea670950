/*
 * Click handler for the recharge page's right-hand title text; it opens a new ShowH5Activity on
 * the recharge list URL, ignoring taps that CommonUtils.isFastClick reports as too quick.
 */
package com.fenvonix.im.ui.common;

import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.utils.CommonUtils;

class RechargeClickListener implements View.OnClickListener {
    final ShowH5Activity activity;

    RechargeClickListener(ShowH5Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isFastClick()){
            return;
        }

        ShowH5Activity.startByType(activity.mContext, AppConstants.URL_RECHARGE_LIST);
    }
}
