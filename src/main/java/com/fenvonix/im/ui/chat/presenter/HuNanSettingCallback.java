/*
 * Rx success callback that ignores the response and closes the group detail display on the
 * presenter's group detail view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class HuNanSettingCallback implements Action1 {
    final ChatPresenter presenter;

    HuNanSettingCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        onHuNanSettingSaved((BaseResponse) obj);
    }

    public void onHuNanSettingSaved(BaseResponse response) {
        presenter.groupDetailView.hideGroupDetail();
    }
}
