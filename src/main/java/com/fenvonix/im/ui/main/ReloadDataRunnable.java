/*
 * Runnable that reloads the presenter's data and then refreshes the unread badge. Both steps are
 * skipped while the presenter is null.
 */
package com.fenvonix.im.ui.main;

class ReloadDataRunnable implements Runnable {
    final MainActivity activity;

    ReloadDataRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        if (this.activity.presenter != null) {
            this.activity.presenter.reloadData();
            this.activity.updateUnreadBadge();
        }
    }
}
