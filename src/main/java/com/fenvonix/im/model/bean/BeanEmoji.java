/*
 * Ties an emoji name to an int resource identifier; both public fields remain mutable after
 * construction.
 */
package com.fenvonix.im.model.bean;

/**
 * des:自定义的表情类
 */
public class BeanEmoji {
    /**
     * 表情名称
     */
    public String name;
    /**
     * 表情资源ID
     */
    public int resId;

    public BeanEmoji(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
