/*
 * Rx callback that delivers a BeanGroupForbid to one screen, chosen by the type of the BaseView
 * given at construction.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.BeanGroupForbid;
import rx.functions.Action1;

class GroupForbidCallback implements Action1 {
    final ChatPresenter presenter;

    final BaseView view;

    GroupForbidCallback(ChatPresenter chatPresenter, BaseView view) {
        this.presenter = chatPresenter;
        this.view = view;
    }

    @Override
    public void call(Object result) {
        onGroupForbid((BeanGroupForbid) result);
    }

    public void onGroupForbid(BeanGroupForbid beanGroupForbid) {
        // A ChatMessageView gets the result through the presenter's view field. Any other view
        // falls back to groupForbidView, and nothing is shown if that field is null.
        if (view instanceof ChatContract.ChatMessageView) {
            presenter.view.showGroupForbid(beanGroupForbid);
        } else if (presenter.groupForbidView instanceof ChatContract.GroupForbidView) {
            presenter.groupForbidView.showGroupForbid(beanGroupForbid);
        }
    }
}
