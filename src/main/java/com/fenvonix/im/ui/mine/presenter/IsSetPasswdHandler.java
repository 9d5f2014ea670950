package com.fenvonix.im.ui.mine.presenter;

import rx.functions.Action1;

/** Whether the phone account has set a login password (logout from SettingActivity). */
class IsSetPasswdHandler implements Action1<Boolean> {
    final MinePresenter presenter;

    IsSetPasswdHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean result) {
        // null (no answer) counts as not set
        presenter.msgSettingView.onPasswordChecked(Boolean.TRUE.equals(result));
    }
}
