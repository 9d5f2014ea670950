/*
 * Rx success callback that sends a list of thunder records to the presenter view matching the view
 * type that made the request.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.ThunderManyBean;

import java.util.List;
import rx.functions.Action1;

class ThunderListDispatcher implements Action1 {
    final ChatPresenter presenter;
    final BaseView view;

    ThunderListDispatcher(ChatPresenter chatPresenter, BaseView baseView) {
        presenter = chatPresenter;
        view = baseView;
    }

    @Override
    public void call(Object obj) {
        dispatchThunderList((List) obj);
    }

    public void dispatchThunderList(List<ThunderManyBean> list) {
        // The checks run in a fixed order and only the first match is called. A view implementing
        // several of these interfaces gets only the earliest one, and a view implementing none
        // gets nothing.
        if (view instanceof ChatContract.ThunderGrabView) {
            presenter.thunderGrabView.showGrabbed(list);
        } else if (view instanceof ChatContract.ThunderHistoryView) {
            presenter.thunderHistoryView.showThunderHistory(list);
        } else if (view instanceof ChatContract.ThunderListView) {
            presenter.thunderListView.showThunders(list);
        } else if (view instanceof ChatContract.ThunderSendView) {
            presenter.thunderSendView.showThunderList(list);
        } else if (view instanceof ChatContract.GroupDetailView) {
            presenter.groupDetailView.showThunderRecords(list);
        }
    }
}
