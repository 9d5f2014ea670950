/*
 * Menu entry that holds a code plus either a number or a label. The int constructor leaves label
 * null, and the String constructor leaves number at 0.
 */
package com.fenvonix.im.ui.chat.bean;

public class ChatMenuItem {
    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_TEXT = 1;

    public int code;
    public int number;
    public String label;

    public ChatMenuItem(int code, int resId) {
        this.code = code;
        this.number = resId;
    }

    public ChatMenuItem(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
