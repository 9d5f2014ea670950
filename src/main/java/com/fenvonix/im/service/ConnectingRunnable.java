/*
 * A main-handler task queued by postConnecting that sets the CONNECTING state and notifies the
 * status callback.
 */
package com.fenvonix.im.service;

class ConnectingRunnable implements Runnable {
	private final XXService service;

	ConnectingRunnable(XXService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.connecting();
	}
}
