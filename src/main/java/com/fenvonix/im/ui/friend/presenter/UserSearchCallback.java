/*
 * Receives the user list from the user search request and passes it to the presenter's userView,
 * which only the UserSearchView constructor sets.
 */
package com.fenvonix.im.ui.friend.presenter;

import com.fenvonix.im.model.bean.SearchUserBean;

import java.util.List;
import rx.functions.Action1;

class UserSearchCallback implements Action1<List<SearchUserBean>> {
    final SearchPresenterImpl presenter;

    UserSearchCallback(SearchPresenterImpl presenter) {this.presenter = presenter;}

    @Override
    public void call(List<SearchUserBean> data) {
        deliverUsers(data);
    }

    public void deliverUsers(List<SearchUserBean> data) {
        presenter.userView.onUsersFound(data);
    }
}
