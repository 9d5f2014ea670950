/*
 * Bundles the key, gender and region of a user search into one Serializable object, so the whole
 * set can be written out with Java serialization as a single value. Each condition is a String
 * that stays null when not set.
 */
package com.fenvonix.im.model.bean;

import java.io.Serializable;

/**
 * The conditions of a user search.
 */
public class SearchUserParam implements Serializable {

    private String key;
    private String gender;
    private String region;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
