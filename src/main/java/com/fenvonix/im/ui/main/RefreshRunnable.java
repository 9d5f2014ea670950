/*
 * Runnable that first removes invalid chat items in MainActivity and then refreshes the unread
 * badge.
 */
package com.fenvonix.im.ui.main;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        this.activity.cleanInvalidChatItems();
        this.activity.updateUnreadBadge();
    }
}
