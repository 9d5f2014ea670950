package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * A page of money records.
 */
public class PackListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
    }
}
