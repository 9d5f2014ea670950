package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.model.bean.ResposeBody;

import rx.functions.Action1;

/**
 * The avatar file is on the file server: its url becomes the account's picture
 * (updateNicknameAndPic, nickname left as it is), then the screen shows it.
 */
class MineModel implements Action1<ResposeBody> {
    final MinePresenter minePresenter;

    MineModel(MinePresenter minePresenter) {
        this.minePresenter = minePresenter;
    }

    @Override
    public void call(ResposeBody body) {
        MineApiMethods.getInstance99().updateAvatarOrNickname(minePresenter.userId, minePresenter.getToken(), "",
                body.getUrl(), minePresenter.paymentView, new UrlResponseHandler(this, body));
    }
}
