/*
 * Falls back to the login screen if the welcome activity is still open when the login wait ends,
 * passing on its info extra and then finishing it.
 */
package com.fenvonix.im.ui.login;

class WelcomeDelayedLoginTask implements Runnable {
    final WelcomeLoginCallback parent;

    WelcomeDelayedLoginTask(WelcomeLoginCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        if (parent.activity.isFinishing() == false) {
            LoginActivity.startLogin(parent.activity, parent.activity.info);
            parent.activity.finish();
        }
    }
}
