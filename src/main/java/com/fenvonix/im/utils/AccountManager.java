/*
 * Wraps the network-lost time kept by AccountManager2 in a three-step cycle, with every step
 * guarded by one class-wide lock.
 */
package com.fenvonix.im.utils;

import android.content.Context;

/**
 * 重新进群（取断网期间的历史消息）前后对账号断网记录的处理：
 * prepare() 记下这次要补取的断网时间，finish() 在补取后清掉它（其间又断网的记录保留），
 * reload() 重新开始下一轮。
 */
public class AccountManager {
    /** 本轮重新进群所补取的断网时间，0 为没有 */
    private static long servedLostTime;

    private final AccountManager2 account;

    private AccountManager(Context context) {
        this.account = AccountManager2.getInstance(context);
    }

    /**
     * A new wrapper on every call; prepare and finish may run on different instances, which works
     * only because servedLostTime is static.
     */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    public void prepare() {
        synchronized (AccountManager.class) {
            servedLostTime = account.getNetworkLostTime();
        }
    }

    public void finish() {
        synchronized (AccountManager.class) {
            // Clears only when a time was captured and the stored one still equals it; e.g.
            // captured 1000 but stored now 2000 means a newer loss was recorded, so it is kept for
            // the next round.
            if (servedLostTime > 0 && account.getNetworkLostTime() == servedLostTime) {
                account.clearNetworkLostTime();
            }
        }
    }

    public void reload() {
        synchronized (AccountManager.class) {
            servedLostTime = 0;
        }
    }
}
