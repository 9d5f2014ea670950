/*
 * Describes one withdrawal destination: a text type, a title and msg for display, a url and a
 * bankId. type is a String, so code matching the documented values must compare "1", "2" or "3" as
 * text, and bankId stays null wherever it is never set.
 */
package com.fenvonix.im.model.bean;

/**
 * Where a withdrawal goes: type "1" bank card, "2" Alipay, "3" WeChat.
 */
public class TixianTypeBean {

    private String type;
    private String title;
    private String msg;
    private String url;
    private String bankId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
