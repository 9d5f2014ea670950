package com.fenvonix.im.model.bean;

/**
 * The answer to a group picture upload; no caller reads its content.
 */
public class UploadGroupImgBean {
}
