/*
 * Smack extension element written into red-packet messages as a msgtype element in the com.dim
 * namespace. toXML emits four child elements, type, time, redPackSender and redPackReceiver, each
 * holding the value set for it, and all values default to "" so unset fields come out as empty
 * elements. The tag names for type and time can be changed through setters, while the sender and
 * receiver tag names stay fixed.
 */
package com.fenvonix.im.net;

import org.jivesoftware.smack.packet.ExtensionElement;

/**
 * 红包消息扩展
 */
public class RedPackElement implements ExtensionElement {

    /**
     * RedPackRemarkElement uses the same namespace and element name.
     */
    public static final String NAMESPACE = "com.dim";
    public static final String ELEMENT_NAME = "msgtype";
    /**
     * Each key field is a child tag name and the matching value field is that tag's text.
     */
    private String typeKey = "type";
    private String typeValue = "";
    private String timeKey = "time";
    private String timeValue = "";
    private String senderKey = "redPackSender";
    private String senderValue = "";
    private String receiverKey = "redPackReceiver";
    private String receiverValue = "";

    @Override
    public CharSequence toXML() {
        StringBuilder buf = new StringBuilder();
        // Example output with type "1": <msgtype
        // xmlns="com.dim"><type>1</type><time></time><redPackSender></redPackSender><redPackReceiver></redPackReceiver></msgtype>.
        buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\">");
        // Keys and values are appended verbatim with no escaping, so they must already be valid
        // XML text.
        buf.append("<" + typeKey + ">").append(typeValue).append("</" + typeKey + ">");
        buf.append("<" + timeKey + ">").append(timeValue).append("</" + timeKey + ">");
        buf.append("<" + senderKey + ">").append(senderValue).append("</" + senderKey + ">");
        buf.append("<" + receiverKey + ">").append(receiverValue).append("</" + receiverKey + ">");
        buf.append("</").append(ELEMENT_NAME).append(">");
        return buf.toString();
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    /**
     * Static form of getNamespace, for callers without an instance.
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

    public String getSenderValue() {
        return senderValue;
    }

    public void setSenderValue(String senderValue) {
        this.senderValue = senderValue;
    }

    public String getReceiverValue() {
        return receiverValue;
    }

    public void setReceiverValue(String receiverValue) {
        this.receiverValue = receiverValue;
    }
}
