/*
 * Receives the group list from the group search request and hands it to the presenter's groupView,
 * which only the GroupSearchView constructor sets.
 */
package com.fenvonix.im.ui.friend.presenter;

import com.fenvonix.im.model.bean.SearchGroupBean;

import java.util.List;
import rx.functions.Action1;

class GroupSearchCallback implements Action1<List<SearchGroupBean>> {
    final SearchPresenterImpl presenter;

    GroupSearchCallback(SearchPresenterImpl presenter) {this.presenter = presenter;}

    @Override
    public void call(List<SearchGroupBean> data) {
        deliverGroups(data);
    }

    public void deliverGroups(List<SearchGroupBean> data) {
        presenter.groupView.onGroupsFound(data);
    }
}
