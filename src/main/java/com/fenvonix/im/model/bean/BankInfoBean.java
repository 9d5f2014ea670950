package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The withdrawal accounts of a user: Alipay and WeChat accounts, bank cards, and the fee rate.
 */
public class BankInfoBean {

    private String alipay;
    private String wechat;
    private String serviceCharge;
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
    }
}
