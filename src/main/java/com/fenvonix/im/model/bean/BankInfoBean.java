/*
 * Groups a user's withdrawal options into one mutable object: three text fields plus a list of
 * nested card records, each card a separate holder of seven values. Nothing is computed or
 * checked; callers set each part and read it back unchanged.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The withdrawal accounts of a user: Alipay and WeChat accounts, bank cards, and the fee rate.
 */
public class BankInfoBean {

    /**
     * Unset text fields stay null; nothing here tells an empty account from a missing one.
     */
    private String alipay;
    private String wechat;
    /**
     * Kept as text, so a caller must parse it before using it in arithmetic; a null or non-numeric
     * value is not caught here.
     */
    private String serviceCharge;
    /**
     * The getter returns this same list object, not a copy, so changes made through it show up in
     * this bean; it is null until set.
     */
    private List<OfbankcardsBean> ofbankcards;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public List<OfbankcardsBean> getOfbankcards() {
        return ofbankcards;
    }

    public void setOfbankcards(List<OfbankcardsBean> ofbankcards) {
        this.ofbankcards = ofbankcards;
    }

    /**
     * A bank card.
     */
    public static class OfbankcardsBean {

        /**
         * A primitive int, so an unset id reads as 0 rather than null.
         */
        private int id;
        private String bankName;
        private String cardType;
        private String cardNo;
        private String showName;
        private String pic;
        private String backColor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }
    }
}
