/*
 * Rx success callback that casts the result to BaseResponse and then tells the presenter's thunder
 * list view that a thunder has started.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class CaiSettingCallback implements Action1 {
    final ChatPresenter presenter;

    CaiSettingCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void call(Object obj) {
        onCaiSettingSaved((BaseResponse) obj);
    }

    public void onCaiSettingSaved(BaseResponse response) {
        presenter.thunderListView.onThunderStart();
    }
}
