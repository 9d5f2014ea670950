/*
 * Pairs a numeric id with a country name; the id reads 0 and the name null until their setters
 * run.
 */
package com.fenvonix.im.model.bean;

/**
 * A country.
 */
public class MineRegionCountryBean {

    private int id;
    private String country;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
