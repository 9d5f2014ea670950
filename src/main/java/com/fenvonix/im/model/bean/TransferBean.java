/*
 * Holds one transfer number as a string, null until it is set.
 */
package com.fenvonix.im.model.bean;

public class TransferBean {

    private String transferNo;

    public String getTransferNo() {
        return transferNo;
    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }
}
