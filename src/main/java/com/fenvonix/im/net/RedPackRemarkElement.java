/*
 * Smack extension element for a red-packet message that carries a remark, written as a msgtype
 * element in the com.dim namespace. toXML emits type, time, redPackSender, redPackReceiver and
 * remark children in that order, each with its value, and all values default to "". Every child
 * tag name can be changed through a setter.
 */
package com.fenvonix.im.net;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 红包备注信息
 */
public class RedPackRemarkElement implements ExtensionElement {

	/**
	 * Same namespace and element name as RedPackElement, so the two serialize under an identical
	 * outer tag.
	 */
	public static final String NAMESPACE = "com.dim";
	public static final String ELEMENT_NAME = "msgtype";
	private String typeKey = "type";
	private String typeValue = "";
	private String timeKey = "time";
	private String timeValue = "";
	private String senderKey = "redPackSender";
	private String senderValue = "";
	private String receiverKey = "redPackReceiver";
	private String receiverValue = "";
	/**
	 * The remark is the only field this element adds to RedPackElement's set.
	 */
	private String remarkKey = "remark";
	private String remarkValue = "";

	@Override
	public CharSequence toXML() {
		StringBuilder buf = new StringBuilder();
		// Element name and namespace are constants, so the outer tag is the same whatever keys are
		// set.
		buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"")
				.append(NAMESPACE).append("\">");
		// Keys and all values except the remark are appended without escaping and must already be
		// valid XML text.
		buf.append("<" + typeKey + ">").append(typeValue)
				.append("</" + typeKey + ">");
		buf.append("<" + timeKey + ">").append(timeValue)
				.append("</" + timeKey + ">");
		buf.append("<" + senderKey + ">").append(senderValue)
				.append("</" + senderKey + ">");
		buf.append("<" + receiverKey + ">").append(receiverValue)
				.append("</" + receiverKey + ">");
		// Only the remark is escaped, e.g. "a<b & c" is written as "a&lt;b &amp; c".
		buf.append("<" + remarkKey + ">").append(StringUtils.escapeForXML(remarkValue))
				.append("</" + remarkKey + ">");
		buf.append("</").append(ELEMENT_NAME).append(">");
		return buf.toString();
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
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

	public String getSenderKey() {
		return senderKey;
	}

	public void setSenderKey(String senderKey) {
		this.senderKey = senderKey;
	}

	public String getReceiverKey() {
		return receiverKey;
	}

	public void setReceiverKey(String receiverKey) {
		this.receiverKey = receiverKey;
	}

	public String getRemarkKey() {
		return remarkKey;
	}

	public void setRemarkKey(String remarkKey) {
		this.remarkKey = remarkKey;
	}

	public String getRemarkValue() {
		return remarkValue;
	}

	public void setRemarkValue(String remarkValue) {
		this.remarkValue = remarkValue;
	}
}
