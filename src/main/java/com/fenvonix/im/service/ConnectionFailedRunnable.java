/*
 * A main-handler task queued by postConnectionFailed that carries a failure reason into
 * connectionFailed on the handler's thread.
 */
package com.fenvonix.im.service;

class ConnectionFailedRunnable implements Runnable {
	private final XXService service;
	private final String reason;

	ConnectionFailedRunnable(XXService service, String reason) {
		this.service = service;
		this.reason = reason;
	}

	@Override
	public void run() {
		service.connectionFailed(reason);
	}
}
