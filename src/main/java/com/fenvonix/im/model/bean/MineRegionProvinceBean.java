/*
 * Pairs a numeric id with a province name; the id reads 0 and the name null until their setters
 * run.
 */
package com.fenvonix.im.model.bean;

/**
 * A province.
 */
public class MineRegionProvinceBean {

    private int id;
    private String province;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
