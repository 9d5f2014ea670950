/*
 * Holds one page of the users someone recommended: an int totalRow alongside the ResultBean
 * entries of this page. Nothing ties totalRow to the list, so it can exceed result.size(), for
 * example 35 rows with 10 on this page.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The users a user recommended.
 */
public class RecommendListBean {

    /**
     * Defaults to 0 when not set, so a missing total reads the same as an empty result.
     */
    private int totalRow;
    private List<ResultBean> result;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A recommended user.
     */
    public static class ResultBean {

        private String nickName;
        private String pic;
        private String creationDate;
        /**
         * Both balances are Strings. Parse them before doing arithmetic, because in text order
         * "100" comes before "20".
         */
        private String accountBalance;
        private String dbBalance;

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

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getDbBalance() {
            return dbBalance;
        }

        public void setDbBalance(String dbBalance) {
            this.dbBalance = dbBalance;
        }
    }
}
