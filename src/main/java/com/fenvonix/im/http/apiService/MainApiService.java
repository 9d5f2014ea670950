/*
 * Collects Retrofit calls for account and wallet features: user profile and bound third-party
 * accounts, transfers with their records and details, setting, checking and resetting the pay
 * password, the real-name check, balance, recharge products and purchase, token retrieval, login
 * records, the customer list, server time, red-rain status and group lists. Paths fall under three
 * prefixes, plugins/restapi, account/api and red-restful, and have no leading slash, so Retrofit
 * resolves them relative to the base URL. Methods marked @FormUrlEncoded send @Field values as a
 * form body, while the JSON calls take a prebuilt RequestBody.
 */
package com.fenvonix.im.http.apiService;

import com.fenvonix.im.base.BaseResponse;
import rx.Observable;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * transfer and getToken are overloaded, and Java picks the version by argument list. The
 * five-string transfer posts a form to the account service, while transfer(RequestBody) posts JSON
 * to red-restful. getToken with three strings adds parentReferralCode to the same form that the
 * two-string version sends. Callers pass username and token on every call, because nothing here
 * stores them.
 */
public interface MainApiService {

    /**
     * The userID argument fills the {username} path segment, which Retrofit URL-encodes into the
     * path, and the reply is parsed as MineUserInfoBean.
     */
    @GET("plugins/restapi/v1/users/{username}/findUserInfo")
    Observable<BaseResponse<MineUserInfoBean>> getUserInfo(@Path("username") String userID);

    /**
     * Unlike getUserInfo, the userID here goes into the username query parameter instead of the
     * path.
     */
    @GET("plugins/restapi/v1/users/findUserThird")
    Observable<BaseResponse<BindThirdBean>> getBindThird(@Query("username") String userID);

    /**
     * Form-based transfer: money and paypassword are sent as plain strings, so amount formatting
     * is left to the caller. The reply is parsed as TransferBean. transferCheck takes the same
     * username, token and money but no payee or pay password.
     */
    @FormUrlEncoded
    @POST("account/api/transfer/v1/transfered.html")
    Observable<BaseResponse<TransferBean>> transfer(@Field("username") String username, @Field("token") String token, @Field("money") String money,
                                   @Field("tousername") String tousername, @Field("paypassword") String paypassword);

    /**
     * 转账
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/transfer/v1")
    Observable<BaseResponse<String>> transfer(@Body RequestBody body);

    /**
     * 检查是否切换服务
     * @return
     */
    @GET("red-restful/app/version/switch/v1")
    Observable<BaseResponse<String>> checkChangeService();

    /**
     * 设置支付密码
     * @param username
     * @param token
     * @param oldPayPassword
     * @param payPassword
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/updatePayPassword.html")
    Observable<BaseResponse> setPayPasswd(@Field("username") String username, @Field("token") String token, @Field("oldPayPassword") String oldPayPassword, @Field("payPassword") String payPassword);

    /**
     * 检查支付密码
     * @param username
     * @param token
     * @param payPassword
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/validatePayPassword.html")
    Observable<BaseResponse> checkOldPasswd(@Field("username") String username, @Field("token") String token, @Field("oldPayPassword") String payPassword);

    /**
     * 检查是否实名认证
     * @param username
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/validateRealName.html")
    Observable<BaseResponse> checkVerified(@Field("username") String username, @Field("token") String token);

    /**
     * 获取服务器时间
     * @return
     */
    @GET("red-restful/find/system/time/v1")
    Observable<BaseResponse<String>> getServerTime();

    /**
     * 检查红包雨状态
     * @param username
     * @return
     */
    @GET("red-restful/check/redRain/status/v1")
    Observable<BaseResponse> checkRedRain(@Query("red_username") String username);

    /**
     * Takes a RequestBody built by the caller, and the declared Content-Type and Accept headers
     * mark the exchange as JSON. As with transfer(RequestBody), the reply payload comes back as a
     * plain String inside BaseResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/transferMoney/v1")
    Observable<BaseResponse<String>> grapTransferMoney(@Body RequestBody body);

    /**
     * 获取red token
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/slelectTokenByUser.html")
    Observable<BaseResponse<TokenBean>> getToken(@Field("username") String username, @Field("password") String password);

    /**
     * 获取red token
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/slelectTokenByUser.html")
    Observable<BaseResponse<TokenBean>> getToken(@Field("username") String username, @Field("password") String password, @Field("parentReferralCode") String parentReferralCode);

    /**
     * 余额充值
     * @param username
     * @param token
     * @param sign
     * @param productId
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/recharge/v1/dbBalanceRecharge.html")
    Observable<BaseResponse> dbBuy(@Field("username") String username, @Field("token") String token, @Field("sign") String sign, @Field("productId") String productId, @Field("num") String num);

    /**
     * 获取充值商品列表
     * @param username
     * @param token
     * @return
     */
    @GET("account/api/recharge/v1/dbProductList.html")
    Observable<BaseResponse<DBProductBean>> dbProductList(@Query("username") String username, @Query("token") String token);

    /**
     * 转账前检查
     * @param username
     * @param token
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("account//api/transfer/v1/transferEntry.html")
    Observable<BaseResponse> transferCheck(@Field("username") String username, @Field("token") String token, @Field("money") String money);

    /**
     * 保存登录信息
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/loginRecord/v1/insertLoginRecord.html")
    Observable<BaseResponse> saveLoginInfo(@Field("username") String uid, @Field("token") String token, @Field("deviceName") String deviceName
            , @Field("deviceCode") String deviceCode, @Field("deviceModel") String deviceModel
            , @Field("deviceAlias") String deviceAlias, @Field("systemVersion") String systemVersion, @Field("appVersion") String appVersion);

    /**
     * 获取客服列表
     * @return
     */
    @GET("red-restful/customer/all/v1")
    Observable<BaseResponse<List<CustomerBean>>> getCustomerList();

    /**
     * 获取转账详情
     * @param traNo
     * @return
     */
    @GET("red-restful/order/{traNo}/transfer/v1")
    Observable<BaseResponse<TransferDetailNewBean>> getTransferDetail(@Path("traNo") String traNo);

    /**
     * 获取转账记录
     * @param username
     * @param token
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/transfer/v1/transferRecord.html")
    Observable<BaseResponse<List<TransferDetailBean>>> getTransferRecord(@Field("username") String username, @Field("token") String token, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 获取用户头像和昵称
     * @param username
     * @return
     */
    @GET("account/api/user/v1/selectNicknameAndPic.html")
    Observable<BaseResponse<UserPicAndNameBean>> getUserAvatarAndNickname(@Query("username") String username);

    /**
     * 检查个人余额
     * @param username
     * @param token
     * @return
     */
    @GET("account/api/recharge/v1/selectAccountBalance.html")
    Observable<BaseResponse<MainBalanceBean>> getBalance(@Query("username") String username, @Query("token") String token);

    /**
     * 用户所有群组
     * @param jid
     * @return
     */
    @GET("plugins/restapi/v1/chatrooms/findRooms/{userName}")
    Observable<BaseResponse<AllGroupBean>> getJoinedGroups(@Path("userName") String jid);

    /**
     * 获取红包游戏所有群
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/findGameRooms")
    Observable<BaseResponse<BeanGameGroup>> getAllGameGroup(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 重置支付密码
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("account/api/user/v1/restPayPassword.html")
    Observable<BaseResponse> resetPayPasswd(@Body RequestBody json);

}
