/*
 * Runs friend and group search requests through the shared FriendApiMethods singleton, adding the
 * login jid and the current token. Each request takes a callback that hands results back to one of
 * three views. Only the view given to the constructor is set, so an instance serves just the
 * matching request. start and destroy do nothing.
 */
package com.fenvonix.im.ui.friend.presenter;

import android.content.Context;

import com.fenvonix.im.http.apiMethods.FriendApiMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.utils.AccountManager2;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {
    /**
     * Package-visible, like the three views, so the callback classes can reach it.
     */
    Context context;
    private String loginJid;
    SearchContract.UserSearchView userView;
    SearchContract.GroupSearchView groupView;
    SearchContract.RegisterView registerView;
    private ModelImpl model;

    public SearchPresenterImpl(Context context, SearchContract.UserSearchView view) {
        this.context = context;
        this.userView = view;
        initModel();
    }

    public SearchPresenterImpl(Context context, SearchContract.GroupSearchView view) {
        this.context = context;
        this.groupView = view;
        initModel();
    }

    public SearchPresenterImpl(Context context, SearchContract.RegisterView view) {
        this.context = context;
        this.registerView = view;
        initModel();
    }

    private void initModel() {
        model = new ModelImpl(context);
        // The login jid is read once at construction, while the token is read again on every
        // request.
        loginJid = AccountManager2.getInstance(context).getLoginJid();
    }

    private String getSessionToken() {
        return AccountManager2.getInstance(context).getToken();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 以分页形式获取用户列表
     */
    @Override
    public void searchUsers(String userId, String sex, String city, String area, String page, String size) {
        // The view goes to the API layer along with the callback; results reach userView through
        // UserSearchCallback.
        FriendApiMethods.getInstance().searchUser(loginJid, getSessionToken(), userId, sex, city, area, page, size,
                userView, new UserSearchCallback(SearchPresenterImpl.this));
    }

    /**
     * 获取房间列表
     */
    @Override
    public void searchGroups(String userId, String currentpage, String pagesize, String range) {
        // The arguments pass through in the order this method declares them.
        FriendApiMethods.getInstance().searchGroup(loginJid, getSessionToken(), userId, currentpage, pagesize, range,
                groupView, new GroupSearchCallback(SearchPresenterImpl.this));
    }

    @Override
    public void checkUserRegistered(String account) {
        // Needs no login jid or token; only the account is sent.
        FriendApiMethods.getInstance().checkUserRegister(account,
                registerView, new RegisterCheckCallback(SearchPresenterImpl.this, account));
    }
}
