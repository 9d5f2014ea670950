package com.fenvonix.im.base;

/**
 * 用于比较的 Item 的基类
 */
public abstract class BaseComparator {
    /**
     * Key that subclasses supply for comparing items.
     */
    public abstract String getPinyinFirstLetter();
}
