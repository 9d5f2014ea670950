/*
 * Handles toolbar menu taps on the DB buy screen: the record item opens a web page of recharge
 * records through ShowH5Activity, guarded against fast repeat taps.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.utils.CommonUtils;

class DbBuyMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final DBBuyActivity activity;

    DbBuyMenuItemListener(DBBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, unknown ones included, except when the record item is
        // tapped too soon after a previous click; then false reports it unhandled and nothing
        // opens.
        boolean consume = true;
        switch (item.getItemId()) {
            case R.id.db_buy_record:
                if (CommonUtils.isFastClick()) {
                    consume = false;
                    break;
                }
                ShowH5Activity.startByType(activity.mContext, AppConstants.URL_DB_RECHARGE_LIST);
                break;
            default:
                break;
        }
        return consume;
    }
}
