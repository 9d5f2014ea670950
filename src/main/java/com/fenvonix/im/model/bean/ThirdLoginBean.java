/*
 * Holds the account data for a third-party login: a username, a password String under the field
 * name passwrod, and an isFirst flag kept as text.
 */
package com.fenvonix.im.model.bean;

/**
 * The account of a third-party login; passwrod is base64.
 */
public class ThirdLoginBean {

    private String username;
    /**
     * The spelling passwrod is carried into the getter and setter names, so renaming the field
     * changes the property name as well.
     */
    private String passwrod;
    private String isFirst;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPasswrod() {
        return passwrod;
    }

    public void setPasswrod(String passwrod) {
        this.passwrod = passwrod;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }
}
