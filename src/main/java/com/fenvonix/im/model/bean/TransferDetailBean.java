/*
 * Holds one transfer from a user's record with both sides described: the sender's username,
 * nickname and picture, the receiver's nickname and picture, the amount and the creation date.
 * Every field is a String, transfermoney and createdate included, so any sum or date ordering
 * needs parsing first.
 */
package com.fenvonix.im.model.bean;

/**
 * A transfer in a user's record.
 */
public class TransferDetailBean {

    private String transferno;
    private String fromusername;
    private String fromnickname;
    private String frompic;
    /**
     * Only the sender has a username here. The receiver side carries just a nickname and a
     * picture, so this bean alone cannot identify the receiver's account.
     */
    private String tonickname;
    private String topic;
    private String transfermoney;
    private String createdate;

    public String getTransferno() {
        return transferno;
    }

    public void setTransferno(String transferno) {
        this.transferno = transferno;
    }

    public String getFromusername() {
        return fromusername;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public String getFromnickname() {
        return fromnickname;
    }

    public void setFromnickname(String fromnickname) {
        this.fromnickname = fromnickname;
    }

    public String getFrompic() {
        return frompic;
    }

    public void setFrompic(String frompic) {
        this.frompic = frompic;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTransfermoney() {
        return transfermoney;
    }

    public void setTransfermoney(String transfermoney) {
        this.transfermoney = transfermoney;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
