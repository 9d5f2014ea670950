/*
 * Wraps a single string flag that is read and written as-is.
 */
package com.fenvonix.im.model.bean;

public class BeanGroupForbid {
    private String isGag;

    public String getIsGag() {
        return isGag;
    }

    public void setIsGag(String isGag) {
        this.isGag = isGag;
    }
}
