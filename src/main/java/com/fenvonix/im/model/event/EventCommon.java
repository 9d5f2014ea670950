/*
 * Carries one EventBus notification: an int type code plus whichever payload that code needs. Each
 * constructor sets type and one group of fields and leaves the rest null, 0 or false. A subscriber
 * must therefore read only the getters that match the constructor the poster used, and the type
 * code, not the field contents, tells which one that was. ChatActivity, for example, switches on
 * getType and then reads msg, msg2, country, province, checked or message depending on the case.
 */
package com.fenvonix.im.model.event;

import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.bean.MainBalanceBean;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.bean.TixianTypeBean;

import org.jivesoftware.smack.packet.Message;

import java.util.List;

/**
 * The app's general EventBus event: a type code and what that type carries.
 */
public class EventCommon {

    private int type;
    private String msg;
    private String msg2;
    private String country;
    private String province;
    private String city;
    private int index;
    private boolean checked;
    private List<String> strList;
    private LoginBean loginBean;
    private SendFriendBean sendFriendBean;
    private TixianTypeBean tixianTypebean;
    private MainBalanceBean mainBalanceBean;
    private Message message;

    public EventCommon(int type) {
        this.type = type;
    }

    public EventCommon(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * Takes two strings. ChatActivity reads them as a red packet's leave message and id for type
     * 137, and as a member's nickname and account for types 141 and 1411.
     */
    public EventCommon(int type, String msg, String msg2) {
        this.type = type;
        this.msg = msg;
        this.msg2 = msg2;
    }

    /**
     * Takes four strings named for a location, which are also reused for other payloads. For type
     * 182, ChatActivity reads country as the packet title and province as the packet id.
     */
    public EventCommon(int type, String country, String province, String city) {
        this.type = type;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public EventCommon(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public EventCommon(int type, boolean checked) {
        this.type = type;
        this.checked = checked;
    }

    public EventCommon(int type, List<String> strList) {
        this.type = type;
        this.strList = strList;
    }

    public EventCommon(int type, LoginBean loginBean) {
        this.type = type;
        this.loginBean = loginBean;
    }

    public EventCommon(int type, SendFriendBean sendFriendBean) {
        this.type = type;
        this.sendFriendBean = sendFriendBean;
    }

    public EventCommon(int type, TixianTypeBean tixianTypebean) {
        this.type = type;
        this.tixianTypebean = tixianTypebean;
    }

    public EventCommon(int type, MainBalanceBean mainBalanceBean) {
        this.type = type;
        this.mainBalanceBean = mainBalanceBean;
    }

    /**
     * Pairs an XMPP Message with a string. For type 185, ChatActivity compares the message's
     * stanza id with record msgIds to find the record that failed to send.
     */
    public EventCommon(int type, Message message, String msg) {
        this.type = type;
        this.message = message;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg2() {
        return msg2;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<String> getStrList() {
        return strList;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public SendFriendBean getSendFriendBean() {
        return sendFriendBean;
    }

    public TixianTypeBean getTixianTypebean() {
        return tixianTypebean;
    }

    public MainBalanceBean getMainBalanceBean() {
        return mainBalanceBean;
    }

    public Message getMessage() {
        return message;
    }
}
