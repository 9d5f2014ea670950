/*
 * Runnable that reruns the mine tab's user info refresh when run.
 */
package com.fenvonix.im.ui.main.fragment;

class MineOrderRefreshTask implements Runnable {
    final MineMainTabFragment fragment;

    MineOrderRefreshTask(MineMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshUserInfo();
    }
}
