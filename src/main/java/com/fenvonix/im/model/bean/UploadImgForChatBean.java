/*
 * Models an image upload reply: a code and message string plus an optional nested ImageBean
 * describing the stored image. Only ImageBean implements Serializable; the outer class does not.
 * Both toString methods build their text by string concatenation, which writes null fields as the
 * word null.
 */
package com.fenvonix.im.model.bean;

import java.io.Serializable;

/**
 * 单聊和群聊中用的图片上传Bean
 */
public class UploadImgForChatBean {

    /**
     * May be null, for example in a reply that carries only a code and message.
     */
    private ImageBean image;
    /**
     * code and msg are kept as received, and nothing here checks or interprets their values.
     */
    private String code;
    private String msg;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // With image null, this prints null.
        return "UploadImgForChatBean{" +
                "image=" + image +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Describes one stored image with string-valued fields; height, width and rawSize are strings,
     * so callers must parse them before any arithmetic.
     */
    public static class ImageBean implements Serializable {

        /**
         * bigImage, thumbnails and rawImage are three separate strings, and none is built from
         * another here.
         */
        private String bigImage;
        private String createDate;
        private String id;
        /**
         * isRaw is a string, not a boolean, so its meaning depends on the text stored.
         */
        private String isRaw;
        private String thumbnails;
        private String rawImage;
        private String height;
        private String rawSize;
        private String width;
        /**
         * isSend, isLoadOrigin and img_local_path are public and also have getters and setters, so
         * they can be written either way; they are the only fields left out of toString.
         */
        public String isSend;
        public String isLoadOrigin;
        public String img_local_path;

        public String getIsLoadOrigin() {
            return isLoadOrigin;
        }

        public void setIsLoadOrigin(String isLoadOrigin) {
            this.isLoadOrigin = isLoadOrigin;
        }

        public String getIsSend() {
            return isSend;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        public String getImg_local_path() {
            return img_local_path;
        }

        public void setImg_local_path(String img_local_path) {
            this.img_local_path = img_local_path;
        }

        public String getBigImage() {
            return bigImage;
        }

        public void setBigImage(String bigImage) {
            this.bigImage = bigImage;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsRaw() {
            return isRaw;
        }

        public void setIsRaw(String isRaw) {
            this.isRaw = isRaw;
        }

        public String getRawImage() {
            return rawImage;
        }

        public void setRawImage(String rawImage) {
            this.rawImage = rawImage;
        }

        public String getRawSize() {
            return rawSize;
        }

        public void setRawSize(String rawSize) {
            this.rawSize = rawSize;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so an unset field prints as 'null' and reads
            // the same as a field holding the text null.
            return "ImageBean{" +
                    "bigImage='" + bigImage + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", id='" + id + '\'' +
                    ", isRaw='" + isRaw + '\'' +
                    ", thumbnails='" + thumbnails + '\'' +
                    ", rawImage='" + rawImage + '\'' +
                    ", height='" + height + '\'' +
                    ", rawSize='" + rawSize + '\'' +
                    ", width='" + width + '\'' +
                    '}';
        }
    }
}
