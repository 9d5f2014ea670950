/*
 * Rebroadcasts the whole red-rain response of checkRedRain as EventRedRain "check_red_rain_done"
 * on the default EventBus, whatever its code; unlike RedRainAnimCallback it compares no stored id.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventRedRain;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class RedRainCheckCallback implements Action1 {
    final WalletPresenterImpl presenter;

    RedRainCheckCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleRedRainChecked((BaseResponse) t);
    }

    public void handleRedRainChecked(BaseResponse result) {
        EventBus.getDefault().post(new EventRedRain("check_red_rain_done", result));
    }
}
