/*
 * Holds the credentials so that Login's real-time path can run realLogin on a newly started thread
 * instead of on the caller's thread.
 */
package com.fenvonix.im.service;

class RealLoginRunnable implements Runnable {
	private final XXService service;
	private final String account;
	private final String password;

	RealLoginRunnable(XXService service, String account, String password) {
		this.service = service;
		this.account = account;
		this.password = password;
	}


	@Override public void run() {
		service.realLogin(account, password);
	}
}
