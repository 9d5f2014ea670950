/*
 * Holds one int identifier, which is zero until setRedPackId is called.
 */
package com.fenvonix.im.model.bean;

public class RedPackIdBean {
    private int redPackId;

    public int getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(int redPackId) {
        this.redPackId = redPackId;
    }
}
