/*
 * Carries an account's login name, password and a status string as three plain text fields, each
 * null until set and returned unchanged.
 */
package com.fenvonix.im.model.bean;

/**
 * An account's login name and password.
 */
public class LoginBean {

    private String username;
    private String password;
    /**
     * Its values get no meaning here.
     */
    private String status;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
