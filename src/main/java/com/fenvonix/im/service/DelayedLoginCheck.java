/*
 * A task that Login schedules with a 2-second delay when isRealTime is false. It calls the HTTP
 * loginCheck with the account and an encrypted form of the account, and lets LoginCheckCallback
 * decide what happens next.
 */
package com.fenvonix.im.service;

import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.utils.PasswordEncryptor;

class DelayedLoginCheck implements Runnable {
	final XXService service;
	private final String account;

	DelayedLoginCheck(XXService service, String account) {
		this.service = service;
		this.account = account;
	}

	@Override public void run() {
		LoginApiMethods.getInstance9090().loginCheck(account, PasswordEncryptor.getInstance(service)
						.encrypt(account), "0", null,
				new LoginCheckCallback(this));
	}
}
