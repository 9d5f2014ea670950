/*
 * Persists each emitted GroupDetailBean through saveGroupInfo on the presenter's model. No view is
 * touched, so the callback only updates stored group data.
 */
package com.fenvonix.im.ui.group.manage;

import com.fenvonix.im.model.bean.GroupDetailBean;
import rx.functions.Action1;

class GroupInfoSaveCallback implements Action1 {

    final GroupPresenterImpl presenter;

    GroupInfoSaveCallback(GroupPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object detail) {
        onGroupDetailLoaded(((GroupDetailBean) detail));
    }

    /**
     * The detail is handed to the model as received, with no null or content check here.
     */
    public void onGroupDetailLoaded(GroupDetailBean detail) {
        presenter.model.saveGroupInfo(detail);
    }
}
