/*
 * Declares a class with no fields or methods.
 */
package com.fenvonix.im.model.bean;

public class CircleBean {
}
