package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The red packets a user received.
 */
public class ReceiveRecordBean {

    private String totalAmount;
    private String redPackRecordTotal;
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

    public static class RedPackRecordBean {
    }
}
