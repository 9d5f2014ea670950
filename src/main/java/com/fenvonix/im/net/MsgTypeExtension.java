/*
 * Smack extension element that adds a msgtype child in the com.dim namespace to a stanza, carrying
 * type and time values. toXML writes only those two values, using the key fields as the inner tag
 * names. The red-pack sender and receiver values, and their key names, can be stored and read, but
 * toXML does not include them.
 */
package com.fenvonix.im.net;

import org.jivesoftware.smack.packet.ExtensionElement;

public class MsgTypeExtension implements ExtensionElement {

    public static final String NAMESPACE = "com.dim";
    public static final String ELEMENT_NAME = "msgtype";

    /**
     * The key fields name the inner tags, so setting typeKey to "kind" makes toXML write
     * <kind>…</kind> instead of <type>…</type>.
     */
    private String typeKey = "type";
    /**
     * Values start empty, so an unset type or time is written as an empty element such as
     * <type></type>.
     */
    private String type = "";
    private String timeKey = "time";
    private String time = "";
    /**
     * toXML does not write these two red-pack fields, so sending them would mean extending toXML.
     */
    private String redPackSenderKey = "redPackSender";
    private String redPackSender = "";
    private String redPackReceiverKey = "redPackReceiver";
    private String redPackReceiver = "";

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public CharSequence toXML() {

        StringBuilder jgBuilder = new StringBuilder();
        // With type "a" and time "b" the full output is <msgtype
        // xmlns="com.dim"><type>a</type><time>b</time></msgtype>.
        jgBuilder.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\">");

        jgBuilder.append("<" + typeKey + ">").append(type).append("</" + typeKey + ">");
        jgBuilder.append("<" + timeKey + ">").append(time).append("</" + timeKey + ">");
        jgBuilder.append("</" + ELEMENT_NAME + ">");

        return jgBuilder.toString();

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the same value as getNamespace but needs no instance.
     */
    public static String getDefaultNamespace() {
        return NAMESPACE;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

    public String getRedPackSender() {
        return redPackSender;
    }

    public void setRedPackSender(String redPackSender) {
        this.redPackSender = redPackSender;
    }

    public String getRedPackReceiver() {
        return redPackReceiver;
    }

    public void setRedPackReceiver(String redPackReceiver) {
        this.redPackReceiver = redPackReceiver;
    }
}
