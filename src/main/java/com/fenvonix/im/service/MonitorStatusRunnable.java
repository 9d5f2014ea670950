/*
 * A status check run on the service's main handler. When the app is not in the foreground, it
 * updates the service notification with the background ticker text; otherwise it removes the
 * foreground notification.
 */
package com.fenvonix.im.service;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.Logger;

class MonitorStatusRunnable implements Runnable {
	private final XXService service;

	MonitorStatusRunnable(XXService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			Logger.logDebug("monitorStatus is running... " + service.getPackageName());
			// Removing queued copies first leaves no second check pending after repeated resume,
			// pause or start calls. Any exception from the check is printed and swallowed.
			service.mMainHandler.removeCallbacks(service.monitorStatus); // cancel previous if any
			if (!service.isAppOnForeground()) {
				Logger.logDebug("app run in background...");
				service.updateServiceNotification(service.getString(R.string.run_bg_ticker));
			} else {
				service.stopForeground(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
