package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * A red packet: the sender, what this user got, and who got what.
 */
public class PackDetailBean {

    private String nickName;
    private String pic;
    private String myAmount;
    private RedPackBean redPack;
    private List<RedPackRecordBean> redPackRecord;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(String myAmount) {
        this.myAmount = myAmount;
    }

    public RedPackBean getRedPack() {
        return redPack;
    }

    public void setRedPack(RedPackBean redPack) {
        this.redPack = redPack;
    }

    public List<RedPackRecordBean> getRedPackRecord() {
        return redPackRecord;
    }

    public void setRedPackRecord(List<RedPackRecordBean> redPackRecord) {
        this.redPackRecord = redPackRecord;
    }

    public static class RedPackBean {
    }

    public static class RedPackRecordBean {
    }
}
