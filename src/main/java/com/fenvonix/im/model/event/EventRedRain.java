/*
 * Carries one red-rain step as an event object: a string step plus an optional message and backend
 * response, either of which stays null when a shorter constructor is used.
 */
package com.fenvonix.im.model.event;

import com.fenvonix.im.base.BaseResponse;

/**
 * A red-rain step (type) with the backend's answer to it.
 */
public class EventRedRain {

    private String type;
    private String msg;
    private BaseResponse response;

    public EventRedRain(String type) {
        this.type = type;
    }

    public EventRedRain(String type, BaseResponse response) {
        this.type = type;
        this.response = response;
    }

    public EventRedRain(String type, String msg, BaseResponse response) {
        this.type = type;
        this.msg = msg;
        this.response = response;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public BaseResponse getResponse() {
        return response;
    }
}
