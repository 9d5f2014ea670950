/*
 * Pairs a numeric id with a city name; the id reads 0 and the name null until their setters run.
 */
package com.fenvonix.im.model.bean;

/**
 * A city.
 */
public class MineRegionCityBean {

    private int id;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
