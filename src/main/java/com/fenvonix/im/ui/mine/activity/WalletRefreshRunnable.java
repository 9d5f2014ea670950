/*
 * Runnable that reloads the wallet balance, but skips the load once the activity is finishing.
 */
package com.fenvonix.im.ui.mine.activity;

class WalletRefreshRunnable implements Runnable {
    final MyWalletActivity activity;

    WalletRefreshRunnable(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.loadBalance();
        }
    }
}
