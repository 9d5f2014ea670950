/*
 * Final step of a group image change. After modifyGroupImg replies, it passes the uploaded URL to
 * the member view, if one is attached, through onImageUploaded and then onImageModified. It then
 * stores the URL in the model under the gid plus AppConstants.MUC_DOMAIN_SUFFIX. The presenter and
 * gid are reached through the UploadCallback that created it.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.ResposeBody;

import rx.functions.Action1;

class ModifyImgCallback implements Action1 {
    final UploadCallback parent;
    final ResposeBody body;

    ModifyImgCallback(UploadCallback parent, ResposeBody body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void call(Object o) {
        handleModified((BaseResponse) o);
    }

    public void handleModified(BaseResponse response) {
        if (parent.presenter.memberView != null) {
            parent.presenter.memberView.onImageUploaded(body.getUrl());
            parent.presenter.memberView.onImageModified(body.getUrl());
        }
        // The model update runs whether or not a memberView is attached.
        parent.presenter.model.changeGroupImg(parent.gid + AppConstants.MUC_DOMAIN_SUFFIX, body.getUrl());
    }
}
