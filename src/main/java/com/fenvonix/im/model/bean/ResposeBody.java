package com.fenvonix.im.model.bean;

/**
 * The file server's answer to an upload: code "0" and the file's url.
 */
public class ResposeBody {

    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
