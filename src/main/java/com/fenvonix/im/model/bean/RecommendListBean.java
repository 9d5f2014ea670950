package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The users a user recommended.
 */
public class RecommendListBean {

    private int totalRow;
    private List<ResultBean> result;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
    }
}
