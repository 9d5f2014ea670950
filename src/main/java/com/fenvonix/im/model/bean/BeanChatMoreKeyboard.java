/*
 * Pairs an icon identifier with a title identifier for one keyboard entry; both fields stay
 * publicly writable.
 */
package com.fenvonix.im.model.bean;

/**
 * 更多对话键盘数据
 */
public class BeanChatMoreKeyboard {
    /**
     * 键盘图标
     */
    public int iconResId;
    /**
     * 键盘标题
     */
    public int titleResId;

    public BeanChatMoreKeyboard(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }
}
