/*
 * Runnable that refreshes the user info on the mine tab when run.
 */
package com.fenvonix.im.ui.main.fragment;

class MineProfileRefreshTask implements Runnable {
    final MineMainTabFragment fragment;

    MineProfileRefreshTask(MineMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshUserInfo();
    }
}
