package com.fenvonix.im.model.bean;

/**
 * The answer to a group picture query; no caller reads its content.
 */
public class getGroupImg {
}
