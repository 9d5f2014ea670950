/*
 * Receives the upload result for a new group image. Only when the code is "0" and the URL is
 * non-empty does it ask the server to set that URL as the group image, with ModifyImgCallback
 * handling the reply. Any other result is dropped without telling a view.
 */
package com.fenvonix.im.ui.group.manage;

import android.text.TextUtils;

import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.model.bean.ResposeBody;

import rx.functions.Action1;

class UploadCallback implements Action1 {
    final GroupPresenterImpl presenter;
    final String gid;

    UploadCallback(GroupPresenterImpl presenter, String gid) {
        this.presenter = presenter;
        this.gid = gid;
    }

    @Override
    public void call(Object o) {
        handleUpload((ResposeBody) o);
    }

    public void handleUpload(final ResposeBody body) {
        if ("0".equals(body.getCode()) && !TextUtils.isEmpty(body.getUrl())) {
            GroupApiMethods.getInstance().modifyGroupImg(gid, body.getUrl(),
                    presenter.memberView, new ModifyImgCallback(this, body));
        }
    }
}
