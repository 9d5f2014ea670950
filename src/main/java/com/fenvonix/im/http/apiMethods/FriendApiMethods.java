/*
 * Wraps the friend-side service calls (user search, group search, registration check), handing
 * each request's Observable to the inherited toSubscribe along with the caller's callback. The
 * service proxy comes from ServiceGenerator for the URL given at construction. Two lazily created
 * singletons exist: one built from the URL of the first getInstance(url) call, and one bound to
 * the "9999/" path. Every call maps its response through HttpResultFunc, so the Action1 receives
 * the bean type it declares.
 */
package com.fenvonix.im.http.apiMethods;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.apiService.FriendApiService;
import com.fenvonix.im.model.bean.CheckUserRegisterBean;
import com.fenvonix.im.model.bean.SearchGroupBean;
import com.fenvonix.im.model.bean.SearchUserBean;

import rx.functions.Action1;

import java.util.List;

public class FriendApiMethods extends BaseMethods {

    private FriendApiService service;

    public FriendApiMethods(String url) {
        service = ServiceGenerator.createService(FriendApiService.class, url);
    }

    private volatile static FriendApiMethods instance_9090;

    /**
     * Double-checked locking on the volatile field. The url is used only on the first call, and
     * later calls get the instance built for that first URL whatever they pass.
     */
    public static FriendApiMethods getInstance(String url) {
        if (instance_9090 == null) {
            synchronized (FriendApiMethods.class) {
                if (instance_9090 == null) {
                    instance_9090 = new FriendApiMethods(url);
                }
            }
        }
        return instance_9090;
    }

    private volatile static FriendApiMethods instance_99;

    /**
     * Same pattern for the fixed "9999/" path. It shares the class lock with getInstance(url) but
     * keeps its own instance and service proxy.
     */
    public static FriendApiMethods getInstance() {
        if (instance_99 == null) {
            synchronized (FriendApiMethods.class) {
                if (instance_99 == null) {
                    instance_99 = new FriendApiMethods("9999/");
                }
            }
        }
        return instance_99;
    }

    /**
     * 搜索用户
     *
     * @param userId
     * @param token
     * @param searchKey 搜索关键字
     * @param startNum  开始位置
     * @param pageNum   页数
     * @param subscriber
     */
    public void searchUser(String userId, String token, String searchKey, String startNum, String pageNum, String mask, String city,
                           String isOnline, BaseView baseView, Action1<List<SearchUserBean>> subscriber) {
        // Unlike searchGroup, this call uses the toSubscribe overload that takes an extra false
        // flag before the callback.
        toSubscribe(service.searchUser(userId, token, searchKey, startNum, pageNum, mask, city, isOnline)
                        .map(new HttpResultFunc<List<SearchUserBean>>()), baseView, false,
                subscriber);
    }

    /**
     * 群信息查找
     *
     * @param userId
     * @param token
     * @param searchKey
     * @param startNum
     * @param pageNum
     * @param subscriber
     */
    public void searchGroup(String userId, String token, String searchKey, String startNum, String pageNum, String mask,
                            BaseView baseView, Action1<List<SearchGroupBean>> subscriber) {
        toSubscribe(service.searchGroup(userId, token, searchKey, startNum, pageNum, mask)
                .map(new HttpResultFunc<List<SearchGroupBean>>()), baseView, subscriber);
    }

    /**
     * 检测用户是否注册
     *
     * @param phone phone
     */
    public void checkUserRegister(String phone, BaseView baseView, Action1<CheckUserRegisterBean> subscriber) {
        toSubscribe(service.checkUserRegister(phone)
                .map(new HttpResultFunc<CheckUserRegisterBean>()), baseView, subscriber);
    }

    /**
     * 检测用户是否注册
     *
     * @param phone phone
     */
    public void checkUserRegister(String phone, Action1<CheckUserRegisterBean> subscriber) {
        // Overload with no BaseView: it subscribes with the callback alone, for callers that have
        // no view to pass.
        toSubscribe(service.checkUserRegister(phone)
                .map(new HttpResultFunc<CheckUserRegisterBean>()), subscriber);
    }


}
