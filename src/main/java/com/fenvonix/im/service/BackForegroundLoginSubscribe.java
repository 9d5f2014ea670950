/*
 * Performs a foreground re-login with the account and password stored in AccountManager2, on the
 * thread the subscriber chooses; backForentLogin uses the io scheduler. A true result posts
 * EventCommon(139) on the EventBus, a false result is only logged, and an ImChainedException is
 * passed to the subscriber's onError.
 */
package com.fenvonix.im.service;

import com.fenvonix.im.exception.ImChainedException;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.Logger;

import rx.Observable;
import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;

class BackForegroundLoginSubscribe implements Observable.OnSubscribe<Throwable> {
	private final XXService service;

	BackForegroundLoginSubscribe(XXService service) {
		this.service = service;
	}

	@Override
	public void call(Subscriber<? super Throwable> subscriber) {
		String name = AccountManager2.getInstance(service).getAccount();
		String password = AccountManager2.getInstance(service).getPassword();
		try {
			// Uses the static mSmackable directly with no null check, so it must already exist;
			// backForentLogin creates it before subscribing.
			boolean isLogin = XXService.mSmackable.resetLogin(name, password);
			if (isLogin) {
				Logger.logDebug("XXService Login 登录成功，向 MainActivity 发送消息。。。。。。。。。。。");
				Logger.logDebug("重连测试 XXService 登录成功，向 MainActivity 发送消息。。。。。。。。。。。");
				EventBus.getDefault().post(new EventCommon(139));
			} else {
				Logger.logError("XXService backForentLogin 返回前台登录失败。。。");
				Logger.logError("重连测试 XXService backForentLogin 返回前台登录失败。。。");
			}
		} catch (ImChainedException e) {
			e.printStackTrace();
			subscriber.onError(e);
		}

	}
}
