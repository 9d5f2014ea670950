package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;

import e.d.c_2;

class AddVerifyCallback implements c_2 {
    final GroupPresenterImpl presenter;

    AddVerifyCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleVerifySent((BaseResponse) o);
    }

    public void handleVerifySent(BaseResponse response) {
        // Requires a presenter built with a GroupDetailView.
        presenter.detailView.onVerifySent();
    }
}
