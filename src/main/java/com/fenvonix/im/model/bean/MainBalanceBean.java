/*
 * Holds two independent balances, a double and an int; neither is computed from the other, and
 * both default to zero.
 */
package com.fenvonix.im.model.bean;

public class MainBalanceBean {

    private double balance;
    private int dbbalance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getDbbalance() {
        return dbbalance;
    }

    public void setDbbalance(int dbbalance) {
        this.dbbalance = dbbalance;
    }
}
