package com.fenvonix.im.model.bean;

/**
 * A page of game groups; no caller reads its content.
 */
public class BeanGameGroup {
}
