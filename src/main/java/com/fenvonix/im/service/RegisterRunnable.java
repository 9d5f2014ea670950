/*
 * A background task started by XXService.register. It creates the shared mSmackable if needed and
 * then registers the account and password with it. The TaskCallback is passed to register; the
 * task itself reports nothing.
 */
package com.fenvonix.im.service;

import com.fenvonix.im.ui.login.TaskCallback;
import com.fenvonix.im.utils.Logger;

class RegisterRunnable implements Runnable {
	private final XXService service;
	private final String account;
	private final String password;
	private final TaskCallback listener;

	RegisterRunnable(XXService service, String account, String password, TaskCallback listener) {
		this.service = service;
		this.account = account;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public void run() {
		// getInstance already stores the object it creates in mSmackable, so this assignment
		// stores the same object again.
		if (XXService.mSmackable == null) {
			XXService.mSmackable = service.getInstance();
			Logger.logDebug("线程测试 3：" + Thread.currentThread());
		}
		XXService.mSmackable.register(account, password, listener);
		Logger.logDebug("XXService register...............");
	}
}
