/*
 * Holds one page of money records as a list of ResultBean entries, each a flat set of String
 * properties. Amounts, balance and dates stay text, so any arithmetic or date handling is left to
 * whoever reads them. The list is stored and returned as the same reference and is never copied.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * A page of money records.
 */
public class PackListBean {

    /**
     * Null until setResult is called, so a caller reading getResult must handle null as well as an
     * empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A record: incomePay INCOME or PAY.
     */
    public static class ResultBean {

        private String name;
        /**
         * amount and accountBalance are Strings, not numbers, and compared as text "10" sorts
         * before "9", so parse them before summing or sorting.
         */
        private String amount;
        private String remark;
        private String accountBalance;
        private String incomePay;
        private String tradeType;
        private String createDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getIncomePay() {
            return incomePay;
        }

        public void setIncomePay(String incomePay) {
            this.incomePay = incomePay;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
