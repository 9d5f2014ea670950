/*
 * Summarises the red packets one user sent: a total amount and count at the top level, then one
 * RedPacksBean per packet. The top-level figures are Strings while the per-packet counts are ints,
 * so the two kinds need different handling when read.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The red packets a user sent.
 */
public class PackSendRecordBean {

    private String totalAmount;
    private String redPackTotal;
    /**
     * The same reference goes in and comes out with no copy taken, so a change made to the list
     * returned by getRedPacks shows up in this bean.
     */
    private List<RedPacksBean> redPacks;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRedPackTotal() {
        return redPackTotal;
    }

    public void setRedPackTotal(String redPackTotal) {
        this.redPackTotal = redPackTotal;
    }

    public List<RedPacksBean> getRedPacks() {
        return redPacks;
    }

    public void setRedPacks(List<RedPacksBean> redPacks) {
        this.redPacks = redPacks;
    }

    /**
     * A red packet: totle parts, allowance of them left.
     */
    public static class RedPacksBean {

        private int id;
        private String username;
        private String money;
        /**
         * totle and allowance are ints that default to 0 when not set, so a packet with no data
         * reads as 0 of 0 rather than as missing. The parts already taken follow as totle minus
         * allowance, for example 10 - 4 = 6.
         */
        private int totle;
        private int allowance;
        /**
         * isexpire is text, not a boolean, so any check on it has to compare Strings.
         */
        private String isexpire;
        private String createdate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTotle() {
            return totle;
        }

        public void setTotle(int totle) {
            this.totle = totle;
        }

        public int getAllowance() {
            return allowance;
        }

        public void setAllowance(int allowance) {
            this.allowance = allowance;
        }

        public String getIsexpire() {
            return isexpire;
        }

        public void setIsexpire(String isexpire) {
            this.isexpire = isexpire;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }
}
