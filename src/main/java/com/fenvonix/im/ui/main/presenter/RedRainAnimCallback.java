/*
 * Reduces the red-rain data of checkRedRainAnim to an id and posts EventRedRain "start_anim" only
 * when the response code is 0, the data is non-empty and the id differs from the one stored for
 * this user.
 */
package com.fenvonix.im.ui.main.presenter;

import android.text.TextUtils;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventRedRain;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class RedRainAnimCallback implements Action1 {
    final WalletPresenterImpl presenter;

    RedRainAnimCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleRedRainAnim((BaseResponse) t);
    }

    public void handleRedRainAnim(BaseResponse result) {
        if (result.getCode() == 0) {
            String lastRedRainId = result.getData() == null ? "" : String.valueOf(result.getData());

            if (!TextUtils.isEmpty(lastRedRainId)) {
                // Drops everything from the first dot, so data printed as "12.0" compares as "12";
                // nothing in this class stores the new id.
                String newRedRainId = lastRedRainId.contains(".") ? lastRedRainId.split("\\.")[0] : lastRedRainId;

                // 与本地保存的红包雨 id 不同时才播放动画
                if (!newRedRainId.equals(PreferenceUtils.getString(presenter.context, presenter.userName + "RedRainId", ""))) {
                    EventBus.getDefault().post(new EventRedRain("start_anim"));
                }
            }
        }
    }
}
