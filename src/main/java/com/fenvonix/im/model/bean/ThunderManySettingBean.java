package com.fenvonix.im.model.bean;

/**
 * One row of a game setting: a label and its value.
 */
public class ThunderManySettingBean {

    private String left;
    private String value;

    public ThunderManySettingBean() {
    }

    public ThunderManySettingBean(String left) {
        this.left = left;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
