/*
 * Wraps one int identifier for a type name, set in the constructor and replaceable later by its
 * setter.
 */
package com.fenvonix.im.model.bean;

public class PackTypeBean {
    private int typeNameResId;

    public PackTypeBean(int typeNameResId) {
        this.typeNameResId = typeNameResId;
    }

    public int getTypeNameResId() {
        return typeNameResId;
    }

    public void setTypeNameResId(int typeNameResId) {
        this.typeNameResId = typeNameResId;
    }
}
