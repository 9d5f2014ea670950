/*
 * Handles a successful nickname-change response for a group. It first records the new nickname in
 * the presenter's model. If a member view is attached, it then passes the nickname to that view's
 * onHistoryCleared.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ChangeNicknameCallback implements Action1 {

    final GroupPresenterImpl presenter;

    final String groupId;

    final String nickname;

    ChangeNicknameCallback(GroupPresenterImpl presenter, String groupId, String nickname) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.nickname = nickname;
    }

    @Override
    public void call(Object value) {
        onNicknameChanged(((BaseResponse) value));
    }

    /**
     * The response body is ignored; only the groupId and nickname captured at construction drive
     * the update.
     */
    public void onNicknameChanged(BaseResponse value) {
        presenter.model.changeMyNickname(groupId, nickname);
        if (presenter.memberView != null) {
            presenter.memberView.onHistoryCleared(nickname);
        }
    }
}
