package com.fenvonix.im.model.bean;

/**
 * The result of a game red packet grab; no caller reads its content.
 */
public class BeanHuNanResult {
}
