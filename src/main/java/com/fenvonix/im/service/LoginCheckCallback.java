/*
 * Acts on the loginCheck response of a delayed login. Code 100063 posts EventCommon(189) with the
 * server message and stops. Otherwise the response data is cast to Boolean: true runs the
 * service's backForentLogin and false posts EventCommon(150).
 */
package com.fenvonix.im.service;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;

class LoginCheckCallback implements Action1<BaseResponse> {
	private final DelayedLoginCheck outer;

	LoginCheckCallback(DelayedLoginCheck outer) {
		this.outer = outer;
	}

	@Override
	public void call(BaseResponse baseResponse) {
		Logger.logError("---------->loginCheck 重连登录：" + baseResponse);
		if (baseResponse.getCode() == 100063) {
			EventBus.getDefault().post(new EventCommon(189, baseResponse.getMsg()));
			return;
		}
		boolean aBoolean = (Boolean) baseResponse.getData();
		if (aBoolean) {
			outer.service.backForentLogin();
		} else {
			EventBus.getDefault().post(new EventCommon(150));
		}
	}
}
