/*
 * Stand-in for the lzy image picker's com.lzy.imagepicker.bean.ImageItem: one picked image (its
 * file, pixel size, byte size, and whether the original is to be sent uncompressed).
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
    public long size;
    public int width;
    public int height;
    public boolean isOrigin;
}
