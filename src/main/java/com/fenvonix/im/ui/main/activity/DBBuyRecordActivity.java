package com.fenvonix.im.ui.main.activity;

import android.content.Context;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.ui.common.ShowH5Activity;

/**
 * The coin purchase records (DBBuyActivity's menu): the app shows them as the H5 page
 * URL_DB_RECHARGE_LIST, the page DbBuyMenuItemListener opens; no screen of its own holds them.
 */
public class DBBuyRecordActivity {

    public static void start(Context context) {
        ShowH5Activity.startByType(context, AppConstants.URL_DB_RECHARGE_LIST);
    }
}
