/*
 * Declares the Retrofit calls behind the account, profile, region, message-setting and wallet
 * features, each returning an RxJava Observable that sends its request only once subscribed.
 * Requests take three shapes: GET with path and query parameters, form-encoded POST built from
 * @Field values, and JSON POST or DELETE whose RequestBody the caller serializes itself, mostly
 * sent with explicit JSON Content-Type and Accept headers. Region lookups narrow step by step:
 * provinces take a countryId, and cities take both a countryId and a provinceId. Every reply is
 * wrapped in BaseResponse; the generic form names the bean or list the data is parsed into.
 */
package com.fenvonix.im.http.apiService;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.BankInfoBean;
import com.fenvonix.im.model.bean.MineRegionCityBean;
import com.fenvonix.im.model.bean.MineRegionCountryBean;
import com.fenvonix.im.model.bean.MineRegionProvinceBean;
import com.fenvonix.im.model.bean.OrderDetailBean;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.model.bean.RechargePaymentBean;
import com.fenvonix.im.model.bean.RecommendListBean;
import com.fenvonix.im.model.bean.StatusBean;
import com.fenvonix.im.model.bean.WXPayBean;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MineApiService {

    //获取验证码(输入手机号接收短信)
    @GET("plugins/restapi/v1/validatecode/sendMessage/{mobile}")
    Observable<BaseResponse> getSMSCode(
            @Path("mobile") String mobile
    );

    //校验短信验证码
    @GET("plugins/restapi/v1/validatecode/checkMessage/{mobile}")
    Observable<BaseResponse> checkSMSCode(
            @Path("mobile") String mobile,
            @Query("number") String number
    );


    //检查用户输入的图片验证码
    @GET("plugins/restapi/v1/validatecode/checkImgeCode")
    Observable<BaseResponse> checkImgCode(
            @Query("username") String username,
            @Query("imgeCode") String code
    );

    //检查 手机号 是否能够被绑定
    @FormUrlEncoded
    @POST(value = "account/api/user/v1/validateMobile.html")
    Observable<BaseResponse> checkPhoneIsBind(
            @Field("username") String username,
            @Field("token") String token,
            @Field("mobile") String mobile
    );

    //更新用户头像昵称
    @FormUrlEncoded
    @POST(value = "account/api/user/v1/updateNicknameAndPic.html")
    Observable<BaseResponse> updateAvatarOrNickname(
            @Field("username") String username,
            @Field("token") String token,
            @Field("nickName") String nickName,
            @Field("pic") String avatarUrlMd5
    );

    //获取是否设置过密码
    @FormUrlEncoded
    @POST(value = "plugins/restapi/v1/users/findInit")
    Observable<BaseResponse<Boolean>> getIsSetPasswd(
            @Field("username") String username
    );

    //绑定新的手机/修改密码
    @FormUrlEncoded
    @POST(value = "plugins/restapi/v1/users/updateInit")
    Observable<BaseResponse> updateIsSetPasswd(
            @Field("mobile") String mobile,
            @Field("username") String username,
            @Field("init") String init
    );

    //绑定第三方登陆id
    @FormUrlEncoded
    @POST(value = "plugins/restapi/v1/users/updateThirdId")
    Observable<BaseResponse> updateThirdId(
            @Field("openId") String openId,
            @Field("qqId") String qqId,
            @Field("sign") String sign,
            @Field("username") String username
    );

    //bind bank card 绑定银行卡
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/save/bankcard/v1")
    Observable<BaseResponse> bindBankCard(
            @Body RequestBody body
    );

    //删除银行卡
    @HTTP(method = "DELETE", path = "red-restful/del/bankcard/v1",hasBody = true)
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    Observable<BaseResponse> deleteBankCard(
            @Body RequestBody body
    );

    //update userInfo信息
    @FormUrlEncoded
    @POST(value = "plugins/restapi/v1/users/{username}/updateUserInfo")
    Observable<BaseResponse> updateUserInfo(
            @Path("username") String username,
            @Field("realName") String realName,
            @Field("mobile") String mobile,
            @Field("gender") String gender,
            @Field("region") String region
    );


    //GetAllCountry
    @GET(value = "plugins/restapi/v1/users/findCountry")
    Observable<BaseResponse<List<MineRegionCountryBean>>> getAllCountry();

    /**
     * Provinces of one country, selected by the countryId query string; passing null drops the
     * parameter, so the request goes out without countryId.
     */
    @GET(value = "plugins/restapi/v1/users/findProvince")
    Observable<BaseResponse<List<MineRegionProvinceBean>>> getAllProvince(
            @Query("countryId") String countryId
    );

    /**
     * Cities need both ids; for country 1 and province 5 the request becomes
     * findCity?countryId=1&provinceId=5, and a null id is omitted rather than sent empty.
     */
    @GET(value = "plugins/restapi/v1/users/findCity")
    Observable<BaseResponse<List<MineRegionCityBean>>> getAllCities(
            @Query("countryId") String countryId,
            @Query("provinceId") String provinceId
    );

    /**
     * Reads the per-user message-detail setting by posting only the username as a form field; the
     * reply is parsed into a StatusBean rather than a bare value.
     */
    @FormUrlEncoded
    @POST(value = "plugins/restapi/v1/users/findMsgDetail")
    Observable<BaseResponse<StatusBean>> getNewMsgIsShowDetail(
            @Field("username") String username
    );

    /**
     * Counterpart to getNewMsgIsShowDetail for the same username; status travels as a form string,
     * and only the untyped response wrapper, not a typed payload, comes back.
     */
    @FormUrlEncoded
    @POST(value = "plugins/restapi/v1/users/updateMsgDetail")
    Observable<BaseResponse> setNewMsgIsShowDetail(
            @Field("username") String username,
            @Field("status") String status
    );

    //获取支付方式
    @GET(value = "red-restful/pay/interface/all/v1")
    Observable<BaseResponse<List<RechargePaymentBean>>> getPayment();

    //充值下单
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/save/order/v1")
    Observable<BaseResponse<String>> rechargePay(
            @Body RequestBody body
    );

    //充值下单(微信)
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/save/order/v1")
    Observable<BaseResponse<WXPayBean>> rechargePayWX(
            @Body RequestBody body
    );

    //提现
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/cash/v1")
    Observable<BaseResponse> tixian(
            @Body RequestBody body
    );

    //获取银行卡列表
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/bankcard/all/v1")
    Observable<BaseResponse<BankInfoBean>> getMyBanks(
            @Body RequestBody body
    );

    //获取用户推荐列表
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/user/recommend/v1")
    Observable<BaseResponse<RecommendListBean>> getRecommendList(
            @Body RequestBody body
    );

    //授权充值成功
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST(value = "red-restful/order/{orderId}/upd/v1")
    Observable<BaseResponse> rechargeDone(
            @Body RequestBody body,
            @Path("orderId") String orderId
    );


    //删除订单
    @HTTP(method = "DELETE", path = "red-restful/order/del/v1",hasBody = true)
    Observable<BaseResponse> orderDelete(
            @Body RequestBody body
    );

    //查看订单详情
    @GET(value = "red-restful/order/{orderId}/v1")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(
            @Path("orderId") String orderId,
            @Query("username") String username
    );

    /**
     * This and the four methods below send the identical record query; only the type path segment
     * decides which record list comes back, so the method name by itself selects nothing. page and
     * row go as query strings, e.g. page 2 with row 20 gives record/v1?page=2&row=20, and each
     * result is parsed as a PackListBean.
     */
    @GET(value = "red-restful/find/{username}/red/{type}/record/v1")
    Observable<BaseResponse<PackListBean>> getPackList(
            @Path("username") String username,
            @Path("type") String type,
            @Query("page") String page,
            @Query("row") String row
    );

    /**
     * Same request as getPackList; the records returned depend only on the type value passed in.
     */
    @GET(value = "red-restful/find/{username}/red/{type}/record/v1")
    Observable<BaseResponse<PackListBean>> getYueList(
            @Path("username") String username,
            @Path("type") String type,
            @Query("page") String page,
            @Query("row") String row
    );

    /**
     * Again the same endpoint and parameters; passing another type value yields that record list,
     * parsed into the same PackListBean shape.
     */
    @GET(value = "red-restful/find/{username}/red/{type}/record/v1")
    Observable<BaseResponse<PackListBean>> getTransferListBean(
            @Path("username") String username,
            @Path("type") String type,
            @Query("page") String page,
            @Query("row") String row
    );


    /**
     * Identical signature and URL template; Retrofit URL-encodes both path segments, so a username
     * with reserved characters is escaped rather than splitting the path.
     */
    @GET(value = "red-restful/find/{username}/red/{type}/record/v1")
    Observable<BaseResponse<PackListBean>> getTiXianListBean(
            @Path("username") String username,
            @Path("type") String type,
            @Query("page") String page,
            @Query("row") String row
    );

    /**
     * Last of the shared record calls; like the others it pages through page and row, both passed
     * as strings, so the caller formats the numbers before calling.
     */
    @GET(value = "red-restful/find/{username}/red/{type}/record/v1")
    Observable<BaseResponse<PackListBean>> getRechargeListBean(
            @Path("username") String username,
            @Path("type") String type,
            @Query("page") String page,
            @Query("row") String row
    );


}
