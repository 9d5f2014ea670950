package com.fenvonix.im.ui.chat.widget;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventRedRain;

class GrepRedRainCallback implements e.d.c_2 {
    final RobRedHandler handler;

    GrepRedRainCallback(RobRedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void call(Object o) {
        // Throws ClassCastException if the result is not a BaseResponse.
        postResult((BaseResponse) o);
    }

    public void postResult(BaseResponse response) {
        // The result is tagged "grep_red_rain_done" with the red id so subscribers can match it to
        // this packet.
        org.greenrobot.eventbus.c_2.a().d(new EventRedRain("grep_red_rain_done", handler.dialog.redId, response));
    }
}
