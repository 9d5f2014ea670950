/*
 * Handles errors from the Observable that backForentLogin creates: any Throwable from the
 * foreground re-login is only logged, with its toString text.
 */
package com.fenvonix.im.service;

import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

class BackForegroundLoginErrorCallback implements Action1<Throwable> {
	private final XXService service;

	BackForegroundLoginErrorCallback(XXService service) {
		this.service = service;
	}

	@Override public void call(Throwable throwable) {
		Logger.logError("XXService backForentLogin 返回前台登录出错：" + throwable.toString());
	}
}
