/*
 * Receives each image upload result from an Rx stream. A success code of "0" adds the image,
 * serialized to JSON, to the activity's list and redraws the images; any other code is logged and
 * shown as a toast.
 */
package com.fenvonix.im.ui.group;

import com.alibaba.fastjson.JSON;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

class EditGameAnnounUploadListener implements Action1 {

    private final EditGameAnnounActivity activity;

    EditGameAnnounUploadListener(EditGameAnnounActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 casts here, so any other item type throws ClassCastException.
        onUploadResult((UploadImgForChatBean) o);
    }

    public void onUploadResult(UploadImgForChatBean uploadImgForChatBean) {
        if ("0".equals(uploadImgForChatBean.getCode())) {
            activity.images.add(JSON.toJSONString(uploadImgForChatBean.getImage()));
            activity.refreshImages();
        } else {
            Logger.logError("------>ChatActivity uploadImage 上传失败：" + uploadImgForChatBean.toString());
            activity.showToast("聊天发送图片上传失败：" + uploadImgForChatBean.toString());
        }
    }
}
