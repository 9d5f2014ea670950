package com.fenvonix.im.model.bean;

public class UploadGroupImgBean {
}
