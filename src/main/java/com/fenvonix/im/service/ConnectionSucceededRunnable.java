/*
 * A main-handler task queued by postConnectionScuessed that marks the service CONNECTED through
 * connectionScuessed.
 */
package com.fenvonix.im.service;

class ConnectionSucceededRunnable implements Runnable {
	private final XXService service;

	ConnectionSucceededRunnable(XXService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.connectionScuessed();
	}
}
