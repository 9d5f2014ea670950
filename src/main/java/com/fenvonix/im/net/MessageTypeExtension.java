/*
 * Custom Smack extension element for messages, serialized as a msgtype element in the "com.dim"
 * namespace holding child elements for a type, a time and a remark. The child tag names and their
 * text are both mutable fields, defaulting to "type", "time", "remark" and empty strings. toXML
 * reads whatever they hold at the time of the call.
 */
package com.fenvonix.im.net;

import org.jivesoftware.smack.packet.ExtensionElement;

public class MessageTypeExtension implements ExtensionElement {
    public static final String NAMESPACE = "com.dim";
    public static final String ELEMENT_NAME = "msgtype";

    /**
     * Each tag field supplies both the opening and the closing tag of its child, so changing it
     * renames that child.
     */
    private String typeTag = "type";
    private String typeValue = "";
    private String timeTag = "time";
    private String timeValue = "";

    private String remarkTag = "remark";
    private String remarkValue = "";

    @Override
    public String getNamespace()
    {
        return NAMESPACE;
    }

    @Override
    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    @Override
    public CharSequence toXML()
    {
        // Example: typeValue "1", timeValue "t" and an empty remark give <msgtype
        // xmlns="com.dim"><type>1</type><time>t</time><remark></remark></msgtype>.
        StringBuilder builder = new StringBuilder();
        builder.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\">");
        builder.append("<" + typeTag + ">").append(typeValue).append("</" + typeTag + ">");
        builder.append("<" + timeTag + ">").append(timeValue).append("</" + timeTag + ">");
        builder.append("<" + remarkTag + ">").append(remarkValue).append("</" + remarkTag + ">");
        builder.append("</").append(ELEMENT_NAME).append(">");
        return builder.toString();

    }

    public String getTypeValue() {
        return typeValue;
    }

    /**
     * A null value is accepted; StringBuilder then writes the text "null" into the element.
     */
    public void setTypeValue(String value) {
        this.typeValue = value;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String value) {
        this.timeValue = value;
    }

    /**
     * 返回该消息拓展的命名空间
     */
    public static String defaultNamespace() {
        return NAMESPACE;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public String getRemarkTag() {
        return remarkTag;
    }

    public void setRemarkTag(String remarkTag) {
        this.remarkTag = remarkTag;
    }

    public String getRemarkValue() {
        return remarkValue;
    }

    public void setRemarkValue(String remarkValue) {
        this.remarkValue = remarkValue;
    }
}
