/*
 * Stores each loaded GroupDetailBean through saveGroupInfo on the presenter's model; no view is
 * notified.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.model.bean.GroupDetailBean;
import rx.functions.Action1;

class GroupInfoRefreshCallback implements Action1 {

    final GroupPresenterImpl presenter;

    GroupInfoRefreshCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object detail) {
        // A value of any other type fails this cast with ClassCastException before anything is
        // saved.
        onGroupDetailLoaded(((GroupDetailBean) detail));
    }

    public void onGroupDetailLoaded(GroupDetailBean detail) {
        presenter.model.saveGroupInfo(detail);
    }
}
