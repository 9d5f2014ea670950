package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The red packets a user sent.
 */
public class PackSendRecordBean {

    private String totalAmount;
    private String redPackTotal;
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

    public static class RedPacksBean {
    }
}
