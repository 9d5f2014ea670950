/*
 * Wallet toolbar menu handler. The yue_record item opens YueRecordActivity unless CommonUtils
 * reports the tap as too quick after the previous one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class WalletMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MyWalletActivity activity;

    WalletMenuItemClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.yue_record:
                if (CommonUtils.isFastClick()) {
                    return false;
                }
                YueRecordActivity.start(activity.mContext);
                break;
        }
        // Items other than yue_record do nothing but are still reported as handled; only a dropped
        // fast tap returns false.
        return true;
    }
}
