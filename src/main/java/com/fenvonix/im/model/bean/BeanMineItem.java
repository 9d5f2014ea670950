/*
 * Groups three int resource identifiers for one list item: an image, a name and a name-info text.
 * All three come from the constructor and can be replaced through setters, with no check on their
 * values.
 */
package com.fenvonix.im.model.bean;

public class BeanMineItem {
    private int imgResId;
    private int nameResId;
    private int nameInfoResId;

    public BeanMineItem(int imgResId, int nameResId, int nameInfoResId) {
        this.imgResId = imgResId;
        this.nameResId = nameResId;
        this.nameInfoResId = nameInfoResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameInfoResId() {
        return nameInfoResId;
    }

    public void setNameInfoResId(int nameInfoResId) {
        this.nameInfoResId = nameInfoResId;
    }
}
