/*
 * Groups the search presenter interface with three views, one for each request kind: user search,
 * group search and registration check. Each view has a single result callback. Every request
 * argument is a string, including page and page size.
 */
package com.fenvonix.im.ui.friend.presenter;

import com.fenvonix.im.base.BasePresenter;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.SearchGroupBean;
import com.fenvonix.im.model.bean.SearchUserBean;

import java.util.List;

public class SearchContract {

    public interface SearchPresenter extends BasePresenter {
        void searchUsers(String userId,
                         String sex,
                         String city,
                         String area,
                         String page,
                         String size
        );

        void searchGroups(String userId,
                          String room,
                          String page,
                          String size
        );

        void checkUserRegistered(String account);

    }

    public interface UserSearchView extends BaseView {

        void onUsersFound(List<SearchUserBean> data);
    }

    public interface GroupSearchView extends BaseView {

        void onGroupsFound(List<SearchGroupBean> data);
    }

    public interface RegisterView extends BaseView {

        /**
         * SearchPresenterImpl passes the checked account string here unchanged.
         */
        void onUserRegistered(String jid);
    }
}
