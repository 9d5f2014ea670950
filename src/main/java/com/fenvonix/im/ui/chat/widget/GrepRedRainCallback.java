/*
 * Receives the reply to the direct grab request that RobRedHandler sends and posts it on the
 * default EventBus as an EventRedRain tagged grep_red_rain_done, carrying the dialog's red packet
 * id.
 */
package com.fenvonix.im.ui.chat.widget;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventRedRain;
import rx.functions.Action1;
import org.greenrobot.eventbus.EventBus;

class GrepRedRainCallback implements Action1 {
    final RobRedHandler handler;

    GrepRedRainCallback(RobRedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 passes an Object, so anything other than a BaseResponse fails here with
        // a ClassCastException.
        postResult((BaseResponse) o);
    }

    public void postResult(BaseResponse response) {
        EventBus.getDefault().post(new EventRedRain("grep_red_rain_done", handler.dialog.redId, response));
    }
}
