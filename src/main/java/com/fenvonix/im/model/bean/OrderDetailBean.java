/*
 * Holds one order record as fourteen fields with plain accessors: account and bank details,
 * amounts, state flags and two long time values, with no logic linking them.
 */
package com.fenvonix.im.model.bean;

/**
 * 订单详情
 */

public class OrderDetailBean {

    private String accountname;
    private String account;
    private String bankcard;
    private String id;
    /**
     * money and realmoney are strings, so amounts arrive unparsed and are never compared or
     * validated here; realmoney is stored separately rather than derived from money.
     */
    private String money;
    private String realmoney;
    /**
     * rechargetime and submittime are longs that default to 0 when never set, so a zero value
     * cannot be told apart from a missing time.
     */
    private long rechargetime;
    /**
     * state, type and visiblestate are free strings, and this class enforces no set of allowed
     * values.
     */
    private String state;
    private long submittime;
    private String type;
    private String visiblestate;
    private String bankofdeposit;
    private String accountnickname;
    /**
     * agentid is stored as a string like id, not as a number.
     */
    private String agentid;

    /**
     * Accessors follow no field order; each one simply reads or writes its own field, with no
     * copying or checks.
     */
    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankofdeposit() {
        return bankofdeposit;
    }

    public void setBankofdeposit(String bankofdeposit) {
        this.bankofdeposit = bankofdeposit;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getAccountnickname() {
        return accountnickname;
    }

    public void setAccountnickname(String accountnickname) {
        this.accountnickname = accountnickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public void setRealmoney(String realmoney) {
        this.realmoney = realmoney;
    }

    public long getRechargetime() {
        return rechargetime;
    }

    public void setRechargetime(long rechargetime) {
        this.rechargetime = rechargetime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getSubmittime() {
        return submittime;
    }

    public void setSubmittime(long submittime) {
        this.submittime = submittime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisiblestate() {
        return visiblestate;
    }

    public void setVisiblestate(String visiblestate) {
        this.visiblestate = visiblestate;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }
}
