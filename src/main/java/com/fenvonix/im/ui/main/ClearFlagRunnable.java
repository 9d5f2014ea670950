/*
 * Runnable that sets the static MainActivity.isCreated flag to false when run.
 */
package com.fenvonix.im.ui.main;

class ClearFlagRunnable implements Runnable {
    final MainActivity activity;

    ClearFlagRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        MainActivity.isCreated = false;
    }
}
