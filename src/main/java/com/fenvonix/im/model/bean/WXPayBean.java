/*
 * Holds the fields of a WeChat Pay order as Strings: partnerid, prepayid, package, noncestr,
 * timestamp and sign. The order's package value is kept in packageX, because package is a reserved
 * word in Java and cannot name a field.
 */
package com.fenvonix.im.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A WeChat Pay order; packageX holds the order's "package" field.
 */
public class WXPayBean {

    private String partnerid;
    private String prepayid;
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * The fastjson annotation binds this property to the JSON key "package". It sits on both
     * accessors, so reading and writing use the same key; without it on one side, that side would
     * use "packageX".
     */
    @JSONField(name = "package")
    public String getPackageX() {
        return packageX;
    }

    @JSONField(name = "package")
    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
