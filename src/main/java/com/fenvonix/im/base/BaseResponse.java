package com.fenvonix.im.base;

import android.text.TextUtils;

/**
 * The envelope of every backend answer: {"code": 0, "msg": "...", "data": ...}. Code 0 is
 * success; other codes carry the server's message (and sometimes data).
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Callers toast this for codes they do not handle, so it is the server's message (the code
     * when there is none).
     */
    @Override
    public String toString() {
        return TextUtils.isEmpty(msg) ? String.valueOf(code) : msg;
    }
}
