/*
 * Takes the url from the upload answer and passes it to the presenter's paymentView through
 * onAvatarChanged; nothing is stored locally and no code is checked.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.ResposeBody;
import rx.functions.Action1;

/** The signed avatar upload's answer: the avatar's new url. */
class UploadAvatarHandler implements Action1<ResposeBody> {
    final MinePresenter presenter;

    UploadAvatarHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ResposeBody result) {
        presenter.paymentView.onAvatarChanged(result.getUrl());
    }
}
