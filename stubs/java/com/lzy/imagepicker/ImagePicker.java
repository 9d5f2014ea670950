/*
 * Stand-in for the lzy image picker's com.lzy.imagepicker.ImagePicker: the shared picker settings
 * (how many images one pick may select) read by ImageGridActivity.
 */
package com.lzy.imagepicker;

public class ImagePicker {

    /** The result extra of ImageGridActivity: an ArrayList of the selected ImageItems. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
