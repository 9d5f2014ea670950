/*
 * Describes one red packet from a user's view: the sender's nickname and picture, this user's
 * share, a nested record of the packet itself, and a list of per-user records. All money values
 * are text and nothing is computed, so sums, balances and counts are only as consistent as the
 * values set; no method checks that the records add up to the packet's total.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * A red packet: the sender, what this user got, and who got what.
 */
public class PackDetailBean {

    private String nickName;
    private String pic;
    /**
     * Null until set; callers must tell a missing share apart from a parsed zero themselves.
     */
    private String myAmount;
    private RedPackBean redPack;
    /**
     * The getter returns this same list, not a copy; it is null until set, so an empty list and no
     * list differ.
     */
    private List<RedPackRecordBean> redPackRecord;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(String myAmount) {
        this.myAmount = myAmount;
    }

    public RedPackBean getRedPack() {
        return redPack;
    }

    public void setRedPack(RedPackBean redPack) {
        this.redPack = redPack;
    }

    public List<RedPackRecordBean> getRedPackRecord() {
        return redPackRecord;
    }

    public void setRedPackRecord(List<RedPackRecordBean> redPackRecord) {
        this.redPackRecord = redPackRecord;
    }

    /**
     * The red packet: money in all, packbalance left, totle parts; dates in ms.
     */
    public static class RedPackBean {

        private String username;
        private String type;
        private String gametype;
        /**
         * Both amounts are text; a caller works out what was paid out by parsing them, e.g. money
         * "10.00" and packbalance "3.50" give 6.50.
         */
        private String money;
        private String packbalance;
        /**
         * An int, so an unset count reads 0; dividing an amount by it needs a guard for that case.
         */
        private int totle;
        private String remark;
        /**
         * Milliseconds held as text, so comparing two dates needs parsing to a long first;
         * comparing the strings orders "999" after "1000".
         */
        private String createdate;
        private String enddate;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGametype() {
            return gametype;
        }

        public void setGametype(String gametype) {
            this.gametype = gametype;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPackbalance() {
            return packbalance;
        }

        public void setPackbalance(String packbalance) {
            this.packbalance = packbalance;
        }

        public int getTotle() {
            return totle;
        }

        public void setTotle(int totle) {
            this.totle = totle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }

    /**
     * What one user got.
     */
    public static class RedPackRecordBean {

        private String username;
        private String nickName;
        private String pic;
        /**
         * This user's share as text; summing every record's money must use parsed values, e.g.
         * "2.50" plus "1.00" is 3.50, not a string join.
         */
        private String money;
        /**
         * Stored as text with no meaning given here, so callers compare the exact string.
         */
        private String isLuck;
        /**
         * Kept as text; nothing here checks its format.
         */
        private String createDate;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIsLuck() {
            return isLuck;
        }

        public void setIsLuck(String isLuck) {
            this.isLuck = isLuck;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
