/*
 * Holds one transfer with its number, a username, a numeric amount, a status and two dates. Unlike
 * the other transfer bean, the amount here is a double, while the status and the dates remain
 * Strings.
 */
package com.fenvonix.im.model.bean;

/**
 * A transfer: tradeStatus PROCESS, SUCCESS or OVERDUE.
 */
public class TransferDetailNewBean {

    private String transferNo;
    private String username;
    /**
     * money is a double, so it defaults to 0.0 when not set and carries binary rounding, for
     * example 0.1 + 0.2 gives 0.30000000000000004. Format it before showing it.
     */
    private double money;
    private String tradeStatus;
    private String createDate;
    private String modifyDate;

    public String getTransferNo() {
        return transferNo;
    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }
}
