/*
 * Runnable that refreshes the mine tab's user info each time it runs.
 */
package com.fenvonix.im.ui.main.fragment;

class MineBalanceRefreshTask implements Runnable {
    final MineMainTabFragment fragment;

    MineBalanceRefreshTask(MineMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshUserInfo();
    }
}
