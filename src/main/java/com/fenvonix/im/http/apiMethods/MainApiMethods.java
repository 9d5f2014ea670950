/*
 * Wraps the calls of MainApiService so screens can fetch joined groups, user data, balance and
 * tokens, run transfers and wallet-password checks, and query server time and game groups, each
 * result reaching an Action1 callback. Every constructor builds the single service field through a
 * different ServiceGenerator factory, and the static getters either cache an instance or create a
 * fresh one per call. Each request method passes the service's observable to an inherited
 * toSubscribe overload. Most first map it through HttpResultFunc so the callback gets the bean
 * type; the rest hand over the BaseResponse itself. The cached getters share state: instance99
 * serves both getInstance(String) and getInstance9999().
 */
package com.fenvonix.im.http.apiMethods;

import android.text.TextUtils;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.apiService.MainApiService;
import com.fenvonix.im.model.bean.AllGroupBean;
import com.fenvonix.im.model.bean.BeanGameGroup;
import com.fenvonix.im.model.bean.BindThirdBean;
import com.fenvonix.im.model.bean.CustomerBean;
import com.fenvonix.im.model.bean.DBProductBean;
import com.fenvonix.im.model.bean.MainBalanceBean;
import com.fenvonix.im.model.bean.MineUserInfoBean;
import com.fenvonix.im.model.bean.TokenBean;
import com.fenvonix.im.model.bean.TransferBean;
import com.fenvonix.im.model.bean.TransferDetailBean;
import com.fenvonix.im.model.bean.TransferDetailNewBean;
import com.fenvonix.im.model.bean.UserPicAndNameBean;

import rx.functions.Action1;

import java.util.List;

import okhttp3.RequestBody;

public class MainApiMethods extends BaseMethods{
    /**
     * Set once by whichever constructor runs and used by every request method, so the factory
     * chosen there decides how all requests of this instance are built for its whole life.
     */
    private MainApiService service;

    /**
     * Filled lazily by getInstance(). It is volatile so the double-checked lock in that getter
     * never hands out a half-built object.
     */
    private static volatile MainApiMethods instance9090;
    /**
     * Shared by getInstance(String) and getInstance9999(). Whichever runs first stores its
     * instance here, and the other then returns that same object, so a later mUrl or the 9999/
     * path is not applied.
     */
    private static volatile MainApiMethods instance99;

    /**
     * Builds a plain service for the given path through createService. The cached getters use it
     * with 9090/, 9999/ or the caller's path.
     */
    public MainApiMethods(String mUrl) {
        service = ServiceGenerator.createService(MainApiService.class, mUrl);
    }

    /**
     * Builds the service through createServiceGroupGame, handing it the path and the group game id
     * in that order.
     */
    public MainApiMethods(String mUrl, String groupGameId) {
        service = ServiceGenerator.createServiceGroupGame(MainApiService.class, mUrl, groupGameId);
    }

    /**
     * Uses createServiceCheckChange, which takes no path. It is reached through
     * getInstanceCheckChange().
     */
    public MainApiMethods() {
        service = ServiceGenerator.createServiceCheckChange(MainApiService.class);
    }

    /**
     * Builds the service with createService9999 from mUrl and userId.
     */
    public MainApiMethods(String mUrl, String userId, String deviceId) {
        service = ServiceGenerator.createService9999(MainApiService.class, mUrl, userId);
    }

    /**
     * Not cached: each call builds a new instance through the two-string constructor, so nothing
     * is shared between callers.
     */
    public static MainApiMethods getInstance(String groupGameId,String mUrl) {
        return new MainApiMethods(groupGameId,mUrl);
    }

    /**
     * Each call builds a new instance through the three-string constructor. Unlike the no-argument
     * getInstance9999(), nothing is cached.
     */
    public static MainApiMethods getInstance9999(String userId, String deviceId) {
        return new MainApiMethods(userId, deviceId,"");
    }

    /**
     * Returns a fresh instance per call, built with the no-argument constructor's factory.
     */
    public static MainApiMethods getInstanceCheckChange() {
        return new MainApiMethods();
    }

    /**
     * Double-checked locking: the first test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static MainApiMethods getInstance() {
        if (instance9090 == null) {
            synchronized (MainApiMethods.class) {
                if (instance9090 == null) {
                    instance9090 = new MainApiMethods("9090/");
                }
            }
        }
        return instance9090;
    }

    /**
     * After the first call the cached instance ignores mUrl. For example, getInstance9999()
     * followed by getInstance("x/") returns the 9999/ instance.
     */
    public static MainApiMethods getInstance(String mUrl) {
        if (instance99 == null) {
            synchronized (MainApiMethods.class) {
                if (instance99 == null) {
                    instance99 = new MainApiMethods(mUrl);
                }
            }
        }
        return instance99;
    }

    /**
     * Locks the same class monitor as getInstance(String), so the two getters cannot both create
     * instance99 at once.
     */
    public static MainApiMethods getInstance9999() {
        if (instance99 == null) {
            synchronized (MainApiMethods.class) {
                if (instance99 == null) {
                    instance99 = new MainApiMethods("9999/");
                }
            }
        }
        return instance99;
    }

    //获取加入的群聊
    public void getJoinedGroups(String userId, BaseView baseView, Action1<AllGroupBean> callback) {
        // The reply is mapped through HttpResultFunc so the callback receives an AllGroupBean.
        // This call uses the toSubscribe overload that takes no view.
        toSubscribe(service.getJoinedGroups(userId)
                .map(new HttpResultFunc()), callback);
    }

    //获取用户信息
    public void getUserInfo(String userId, Action1<MineUserInfoBean> callback) {
        toSubscribe(service.getUserInfo(userId)
                .map(new HttpResultFunc()), callback);
    }

    //获取用户余额信息
    public void getBalance(String userId, String userType, Action1<MainBalanceBean> callback) {
        // The balance request is keyed by both user id and user type.
        toSubscribe(service.getBalance(userId, userType)
                .map(new HttpResultFunc()), callback);
    }

    //获取token
    public void getToken(String userId, String imFirst, String wxOpenId, BaseView baseView, boolean ifShowDialog, Action1<TokenBean> callback) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so either one selects
        // the two-argument service call without wxOpenId. Any other value is sent as a third
        // argument.
        if (TextUtils.isEmpty(wxOpenId)) {
            // ifShowDialog only chooses the toSubscribe overload: true passes baseView together
            // with false, and false leaves the view out.
            if (ifShowDialog) {
                toSubscribe(service.getToken(userId, imFirst)
                        .map(new HttpResultFunc()), baseView, false, callback);
            } else {
                toSubscribe(service.getToken(userId, imFirst)
                        .map(new HttpResultFunc()), callback);
            }
        } else {
            if (ifShowDialog) {
                toSubscribe(service.getToken(userId, imFirst, wxOpenId)
                        .map(new HttpResultFunc()), baseView, false, callback);
            } else {
                toSubscribe(service.getToken(userId, imFirst, wxOpenId)
                        .map(new HttpResultFunc()), callback);
            }
        }
    }

    //检测实名认证是否已认证
    public void checkVerified(String userId, String wxOpenId, BaseView baseView, Action1<BaseResponse> callback) {
        // The reply is not mapped, so the callback sees the whole BaseResponse rather than an
        // unwrapped bean.
        toSubscribe(service.checkVerified(userId, wxOpenId), baseView, callback);
    }

    //获取商品列表
    public void dbProductList(String userId, String wxOpenId, BaseView baseView, Action1<DBProductBean> callback) {
        toSubscribe(service.dbProductList(userId, wxOpenId)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //购买相应的商品
    public void dbBuy(String userId, String userType, String productId, String wallet_pwd, String verifyType, BaseView baseView, Action1<BaseResponse> callback) {
        // wallet_pwd and verifyType go to the service as given, and the BaseResponse comes back
        // unmapped.
        toSubscribe(service.dbBuy(userId, userType, productId, wallet_pwd, verifyType), baseView, callback);
    }

    public void transferCheck(String userId, String userType, String logging, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.transferCheck(userId, userType, logging), baseView, callback);
    }

    public void transfer(String userId, String userType, String depositAmount, String targetId, String walletPwd, BaseView baseView, Action1<TransferBean> callback) {
        // This form-field overload maps the reply to a TransferBean. The RequestBody overload
        // further down maps to a String instead.
        toSubscribe(service.transfer(userId, userType, depositAmount, targetId, walletPwd)
                .map(new HttpResultFunc()), baseView, callback);
    }

    public void getTransferRecord(String wxOpenId, String pageNum, String pageSize, String userType, BaseView baseView, Action1<List<TransferDetailBean>> callback) {
        // pageNum and pageSize are strings passed straight through. The mapped result is a list of
        // TransferDetailBean.
        toSubscribe(service.getTransferRecord(wxOpenId, pageNum, pageSize, userType)
                .map(new HttpResultFunc()), baseView, callback);
    }

    public void setPayPasswd(String wxOpenId, String userType, String newWalletPwd1, String newWalletPwd2, BaseView baseView, Action1<BaseResponse> callback) {
        // Both new-password values are forwarded exactly as passed.
        toSubscribe(service.setPayPasswd(wxOpenId, userType, newWalletPwd1, newWalletPwd2), baseView, callback);
    }

    public void checkOldPasswd(String wxOpenId, String userType, String oldWalletPwd, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.checkOldPasswd(wxOpenId, userType, oldWalletPwd), baseView, callback);
    }

    /**
     * Sends the same request as the overload above, but through the callback-only toSubscribe, for
     * callers that have no view.
     */
    public void checkOldPasswd(String wxOpenId, String userType, String oldWalletPwd, Action1<BaseResponse> callback) {
        toSubscribe(service.checkOldPasswd(wxOpenId, userType, oldWalletPwd), callback);
    }

    public void getUserAvatarAndNickname(String wxOpenId, Action1<UserPicAndNameBean> callback) {
        toSubscribe(service.getUserAvatarAndNickname(wxOpenId)
                .map(new HttpResultFunc()), callback);
    }

    public void transfer(RequestBody requestBody, BaseView baseView, Action1<String> callback) {
        toSubscribe(service.transfer(requestBody)
                .map(new HttpResultFunc()), baseView, callback);
    }

    /**
     * Fetches one transfer by its number, mapped to TransferDetailNewBean.
     */
    public void getTransferDetail(String tranferNo, BaseView baseView, Action1<TransferDetailNewBean> callback) {
        toSubscribe(service.getTransferDetail(tranferNo)
                .map(new HttpResultFunc()), baseView, callback);
    }

    /**
     * appId,userType,friendid,
     * rainbowAccount,wxOpenId,rainbowId,
     * userPic,nickname
     */
    public void saveLoginInfo(String appId, String userType, String friendid,
                              String rainbowAccount, String wxOpenId, String rainbowId,
                              String userPic, String nickname, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.saveLoginInfo(appId, userType, friendid,
                rainbowAccount, wxOpenId, rainbowId,
                userPic, nickname), callback);
    }

    public void checkRedRain(String randownShow, Action1<BaseResponse> callback) {
        toSubscribe(service.checkRedRain(randownShow), callback);
    }

    public void forgetResetPayPasswd(RequestBody requestBody, BaseView baseView, Action1<BaseResponse> callback) {
        // The public name differs from the service method: this calls resetPayPasswd with the
        // prebuilt body.
        toSubscribe(service.resetPayPasswd(requestBody), baseView, callback);
    }

    public void grapTransferMoney(RequestBody requestBody, BaseView baseView, Action1<String> callback) {
        // The mapped result is a String, as with the RequestBody transfer above.
        toSubscribe(service.grapTransferMoney(requestBody)
                .map(new HttpResultFunc()), baseView, callback);
    }

    public void getCustomerList(Action1<List<CustomerBean>> callback) {
        toSubscribe(service.getCustomerList()
                .map(new HttpResultFunc()), callback);
    }

    public void getBindThird(String wxOpenId, BaseView baseView, Action1<BindThirdBean> callback) {
        // Uses the view overload with false, like getToken when ifShowDialog is true.
        toSubscribe(service.getBindThird(wxOpenId)
                .map(new HttpResultFunc()), baseView, false, callback);
    }

    /**
     * Unmapped: the callback gets the BaseResponse<String> itself.
     */
    public void getServerTime(Action1<BaseResponse<String>> callback) {
        toSubscribe(service.getServerTime(), callback);
    }
    public void getAllGameGroup(String locale,
                                String packageName, Action1<BaseResponse<BeanGameGroup>> callback) {
        // locale and packageName are forwarded unchanged. The BeanGameGroup payload stays wrapped
        // in the BaseResponse.
        toSubscribe(service.getAllGameGroup(locale, packageName),callback);
    }

    public void checkChangeService(Action1<BaseResponse<String>> callback) {
        toSubscribe(service.checkChangeService(), callback);
    }
}
