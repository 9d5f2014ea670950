/*
 * Summarises the red packets one user received: totals at the top level and one RedPackRecordBean
 * per packet the user took part of. Every total is a String, and nothing here checks any total
 * against the list. A caller comparing redPackRecordTotal with the list size has to parse it
 * first.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The red packets a user received.
 */
public class ReceiveRecordBean {

    private String totalAmount;
    private String redPackRecordTotal;
    /**
     * isLuckTotle is held as text like the other totals, so parse it before using it as a number.
     */
    private String isLuckTotle;
    private List<RedPackRecordBean> redPackRecord;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRedPackRecordTotal() {
        return redPackRecordTotal;
    }

    public void setRedPackRecordTotal(String redPackRecordTotal) {
        this.redPackRecordTotal = redPackRecordTotal;
    }

    public String getIsLuckTotle() {
        return isLuckTotle;
    }

    public void setIsLuckTotle(String isLuckTotle) {
        this.isLuckTotle = isLuckTotle;
    }

    public List<RedPackRecordBean> getRedPackRecord() {
        return redPackRecord;
    }

    public void setRedPackRecord(List<RedPackRecordBean> redPackRecord) {
        this.redPackRecord = redPackRecord;
    }

    /**
     * A red packet the user got part of.
     */
    public static class RedPackRecordBean {

        /**
         * redpackid is an int, so it reads 0 when not set, and that cannot be told apart from a
         * real id of 0.
         */
        private int redpackid;
        private String username;
        private String money;
        /**
         * type is free text, and the bean places no limit on which values it holds.
         */
        private String type;
        private String createdate;

        public int getRedpackid() {
            return redpackid;
        }

        public void setRedpackid(int redpackid) {
            this.redpackid = redpackid;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }
}
