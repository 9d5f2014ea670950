/*
 * Wraps a single status String that is null until set, so any check on it must compare text.
 */
package com.fenvonix.im.model.bean;

/**
 * A setting's state.
 */
public class StatusBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
