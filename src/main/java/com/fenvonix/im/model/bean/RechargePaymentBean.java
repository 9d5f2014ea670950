/*
 * Describes one payment method offered for a recharge, with a text type, String ids and a single
 * int limit.
 */
package com.fenvonix.im.model.bean;

/**
 * A way to pay: type "1" bank, "2" Alipay, "3" WeChat.
 */
public class RechargePaymentBean {

    private String id;
    private String type;
    private String banktype;
    /**
     * limit1 is the only numeric field and defaults to 0 when not set. type is text, so a check
     * against the documented values must compare "1", "2" or "3" as Strings.
     */
    private int limit1;
    private String agentid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public int getLimit1() {
        return limit1;
    }

    public void setLimit1(int limit1) {
        this.limit1 = limit1;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }
}
