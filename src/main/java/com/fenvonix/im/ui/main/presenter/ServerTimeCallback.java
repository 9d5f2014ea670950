/*
 * Stores the offset between the device clock and the server time returned by loadServerTime in
 * preferences and logs both times with the difference.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.functions.Action1;

class ServerTimeCallback implements Action1 {
    final WalletPresenterImpl presenter;

    ServerTimeCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleServerTime((BaseResponse<String>) t);
    }

    public void handleServerTime(BaseResponse<String> result) {
        try {
            long local = System.currentTimeMillis();
            // The data must parse as a long; a null or non-numeric value throws, is caught below
            // and leaves the previously stored offset untouched. Example: local 1000500 and server
            // 1000000 store 500, meaning the device runs ahead.
            long server = Long.parseLong(result.getData());
            PreferenceUtils.putLong(presenter.context, "time_of_server_difference", local - server); // 本地与服务器的时间差值
            Logger.logDebug("时间差值，本地：" + CommonUtils.formatTime(String.valueOf(local)) + "   服务端："
                    + CommonUtils.formatTime(String.valueOf(server)) + "   差值：" + (local - server));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("MainPresenter getServerTime error: " + e);
        }
    }
}
