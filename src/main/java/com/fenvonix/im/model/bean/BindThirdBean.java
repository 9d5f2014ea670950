package com.fenvonix.im.model.bean;

/**
 * Whether WeChat (openId) and QQ (qqId) are bound: "true" or "false".
 */
public class BindThirdBean {

    private String openId;
    private String qqId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }
}
