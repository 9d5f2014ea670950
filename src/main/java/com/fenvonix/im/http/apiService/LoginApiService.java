/*
 * Declares the login-related Retrofit calls: SMS-code login, third-party login and its pre-check,
 * SMS and image verification codes, password reset, username lookup by mobile and a device login
 * check. Each call returns an RxJava Observable of BaseResponse, typed with LoginBean or another
 * bean where a payload is parsed. No state is kept here, so every value is passed on each call.
 */
package com.fenvonix.im.http.apiService;

import com.fenvonix.im.base.BaseResponse;
import rx.Observable;
import com.fenvonix.im.model.bean.AlipayLoginUserInfoBean;
import com.fenvonix.im.model.bean.ForgetPasswdGetSMSCodeBean;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.bean.ThirdLoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Some methods rename their arguments on the wire: thirdLogin sends type as thirdType, imagePath
 * as icon, sex as gender, city as region and nickname as nickName, and getSMSCode sends mobile as
 * the username query.
 */
public interface LoginApiService {

    /**
     * 短信登录
     * @param mobile
     * @param number
     * @param type 登录类型
     * @param openId
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/users/mobileCodeLogin")
    Observable<BaseResponse<LoginBean>> mobileCodeLogin(@Field("mobile") String mobile, @Field("number") String number, @Field("type") String type, @Field("openId") String openId, @Field("qqId") String qqId);

    /**
     * Posts the same openId and qqId fields that mobileCodeLogin sends, and parses the reply as
     * the same LoginBean.
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/users/checkThirdLogin")
    Observable<BaseResponse<LoginBean>> checkThirdLogin(@Field("openId") String openId, @Field("qqId") String qqId);

    /**
     * 三方登录
     * @param openid
     * @param type
     * @param imagePath
     * @param sex
     * @param city
     * @param nickname
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/users/thirdLogin")
    Observable<BaseResponse<ThirdLoginBean>> thirdLogin(@Field("openId") String openid, @Field("thirdType") String type,
                                                     @Field("icon") String imagePath, @Field("gender") String sex, @Field("region") String city, @Field("nickName") String nickname);

    /**
     * 获取短信验证码（忘记密码）
     * @param mobile
     * @return
     */
    @GET("plugins/restapi/v1/validatecode/findPassword")
    Observable<BaseResponse<ForgetPasswdGetSMSCodeBean>> getSMSCode(@Query("username") String mobile);

    /**
     * 检查图片验证码
     * @param username
     * @param imgeCode
     * @return
     */
    @GET("plugins/restapi/v1/validatecode/checkImgeCode")
    Observable<BaseResponse> checkImgCode(@Query("username") String username, @Query("imgeCode") String imgeCode);


    /**
     * 重置密码
     * @param mobile
     * @param password
     * @param username
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/users/findPassword/{username}")
    Observable<BaseResponse> resetPasswd(@Path("username") String username, @Field("password") String password, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Sends a single authorization code as the authCode form field to the account service's
     * third-party login path, and reads the reply as AlipayLoginUserInfoBean.
     */
    @FormUrlEncoded
    @POST("account/api/thirdLogin/v1/alipayLoginInfo.html")
    Observable<BaseResponse<AlipayLoginUserInfoBean>> getAlipayUserInfo(@Field("authCode") String authCode);

    /**
     * Posts only the mobile number and reuses LoginBean as the reply type, the same bean the login
     * calls return.
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/users/findUsernameByMobile")
    Observable<BaseResponse<LoginBean>> findUsernameByMobile(@Field("mobile") String mobile);

    /**
     * 登录验证
     * @param deviceCode
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/users/loginCheck")
    Observable<BaseResponse> loginCheck(@Field("username") String username, @Field("deviceCode") String deviceCode, @Field("type") String type);
}
