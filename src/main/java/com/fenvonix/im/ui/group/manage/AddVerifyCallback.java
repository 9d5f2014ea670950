/*
 * Handles the reply to GroupPresenterImpl.addGroupVerify by telling the presenter's detailView
 * that the verification was sent. The response content is not examined, and detailView must be set
 * on that presenter.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class AddVerifyCallback implements Action1 {
    final GroupPresenterImpl presenter;

    AddVerifyCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleVerifySent((BaseResponse) o);
    }

    public void handleVerifySent(BaseResponse response) {
        presenter.detailView.onVerifySent();
    }
}
