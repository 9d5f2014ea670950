/*
 * Wraps the login and account service calls (SMS code, image-code check, password reset,
 * third-party and Alipay login, login check, SMS-code login, username lookup), handing each
 * Observable to the inherited toSubscribe with the caller's BaseView and Action1. Two lazily built
 * singletons exist, one for the "9090/" path and one for "9999/", each with its own service proxy
 * from ServiceGenerator. Calls whose callback takes a bean map the response through
 * HttpResultFunc. Calls whose callback takes BaseResponse get the whole response, so the caller
 * reads its status itself.
 */
package com.fenvonix.im.http.apiMethods;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.apiService.LoginApiService;
import com.fenvonix.im.model.bean.AlipayLoginUserInfoBean;
import com.fenvonix.im.model.bean.ForgetPasswdGetSMSCodeBean;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.bean.ThirdLoginBean;

import rx.functions.Action1;

public class LoginApiMethods extends BaseMethods {

    private LoginApiService service;

    public LoginApiMethods(String url) {
        service = ServiceGenerator.createService(LoginApiService.class, url);
    }

    private volatile static LoginApiMethods instance9090;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check stops two threads that both passed the first check from
     * building two instances.
     */
    public static LoginApiMethods getInstance9090() {
        if (instance9090 == null) {
            synchronized (LoginApiMethods.class) {
                if (instance9090 == null) {
                    instance9090 = new LoginApiMethods("9090/");
                }
            }
        }
        return instance9090;
    }

    private volatile static LoginApiMethods instance99;

    /**
     * Same pattern for "9999/"; both getters lock on the class object but fill separate fields.
     */
    public static LoginApiMethods getInstance99() {
        if (instance99 == null) {
            synchronized (LoginApiMethods.class) {
                if (instance99 == null) {
                    instance99 = new LoginApiMethods("9999/");
                }
            }
        }
        return instance99;
    }


    /**
     * 通过手机号获取短信验证码
     *
     * @param phone
     * @param subscriber
     */
    public void getSMSCode(String phone, BaseView baseView, Action1<ForgetPasswdGetSMSCodeBean> subscriber) {
        // The response is mapped to ForgetPasswdGetSMSCodeBean, so the callback gets that bean
        // rather than the raw response.
        toSubscribe(service.getSMSCode(phone).map(new HttpResultFunc<ForgetPasswdGetSMSCodeBean>()), baseView, subscriber);
    }

    /**
     * 手机号、图片验证码验证
     *
     * @param phone
     * @param pictureVerifyCode img验证码
     * @param subscriber
     */
    public void checkImgCode(String phone, String pictureVerifyCode, BaseView baseView, Action1<BaseResponse> subscriber) {
        // Not mapped, so the callback gets the BaseResponse as returned.
        toSubscribe(service.checkImgCode(phone, pictureVerifyCode), baseView, subscriber);
    }


    /**
     * 重设密码
     *
     * @param userId
     * @param token
     * @param newPassWord
     * @param updateWay
     * @param subscriber
     */
    public void resetPasswd(String userId, String token, String newPassWord, String updateWay, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.resetPasswd(userId, token, newPassWord, updateWay), baseView, subscriber);
    }


    /**
     * 第三方平台登录后调用
     *
     * @param openId
     * @param loginType
     * @param nickname
     * @param headerImg
     * @param subscriber
     */
    public void thirdLogin(String openId, String loginType, String nickname, String headerImg, String authToken, String deviceId, BaseView baseView, Action1<ThirdLoginBean> subscriber) {
        // authToken and deviceId are sent with the profile fields, and the result is mapped to
        // ThirdLoginBean.
        toSubscribe(service.thirdLogin(openId, loginType, nickname, headerImg, authToken, deviceId)
                .map(new HttpResultFunc<ThirdLoginBean>()), baseView, subscriber);
    }


    /**
     * 获取支付宝用户信息
     *
     * @param auth_code
     * @param subscriber
     */
    public void getAlipayUserInfo(String auth_code, BaseView baseView, Action1<AlipayLoginUserInfoBean> subscriber) {
        toSubscribe(service.getAlipayUserInfo(auth_code)
                .map(new HttpResultFunc<AlipayLoginUserInfoBean>()), baseView, subscriber);
    }

    /**
     * 登录检测
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param subscriber
     */
    public void loginCheck(String userId, String token, String deviceId, BaseView baseView, Action1<BaseResponse> subscriber) {
        // Only this call passes the extra false flag to toSubscribe.
        toSubscribe(service.loginCheck(userId, token, deviceId), baseView, false, subscriber);
    }


    /**
     * 手机验证码登录
     *
     * @param phone
     * @param code
     * @param subscriber
     */
    public void mobileCodeLogin(String phone, String code, String token, String deviceId, String loginType, BaseView baseView, Action1<LoginBean> subscriber) {
        toSubscribe(service.mobileCodeLogin(phone, code, token, deviceId, loginType)
                .map(new HttpResultFunc<LoginBean>()), baseView, subscriber);
    }


    /**
     * 第三方平台登录之前检测是否登录过
     *
     * @param openId
     * @param loginType
     * @param subscriber
     */
    public void checkThirdLogin(String openId, String loginType, BaseView baseView, Action1<BaseResponse<LoginBean>> subscriber) {
        // The callback's type is BaseResponse<LoginBean>, so it receives the wrapper with the
        // LoginBean inside instead of a mapped bean.
        toSubscribe(service.checkThirdLogin(openId, loginType), baseView, subscriber);
    }

    /**
     * 根据电话号码获取用户名
     *
     * @param phone
     * @param subscribe
     */
    public void findUsernameByMobile(String phone, BaseView baseView, Action1<LoginBean> subscribe) {
        // The response is mapped to LoginBean, the same type mobileCodeLogin delivers.
        toSubscribe(service.findUsernameByMobile(phone)
                .map(new HttpResultFunc<LoginBean>()), baseView, subscribe);
    }


}
