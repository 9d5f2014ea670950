package com.fenvonix.im.http.apiService;

import com.fenvonix.im.base.BaseResponse;
import rx.Observable;
import com.fenvonix.im.model.bean.BeanGameLuckRuleSetting;
import com.fenvonix.im.model.bean.BeanGameLuckType;
import com.fenvonix.im.model.bean.BeanGroupForbid;
import com.fenvonix.im.model.bean.BeanHuNanResult;
import com.fenvonix.im.model.bean.BeanIsCreateLuckGame;
import com.fenvonix.im.model.bean.PackDetailBean;
import com.fenvonix.im.model.bean.PackSendRecordBean;
import com.fenvonix.im.model.bean.PhoneAddressBean;
import com.fenvonix.im.model.bean.ReceiveRecordBean;
import com.fenvonix.im.model.bean.RedPackIdBean;
import com.fenvonix.im.model.bean.SendThunderManyBean;
import com.fenvonix.im.model.bean.StatusBean;
import com.fenvonix.im.model.bean.ThunderManyBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApiService {

    /**
     * 修改聊天设置(消息静音)
     * @param jid  当前登录人ID
     * @param jidFrom 群ID或好友ID
     * @param status 消息免打扰状态
     * @param roomFrom 好友或群聊天设置
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/messages/msgpush")
    Observable<BaseResponse> setMsgDistrub(@Field("jid") String jid, @Field("jidFrom") String jidFrom, @Field("status") String status, @Field("roomFrom") String roomFrom);

    /**
     * 查询聊天设置(消息静音)
     * @param jid  当前登录人ID
     * @param jidFrom 群ID或好友ID
     * @param roomFrom 好友或群聊天设置
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/messages/findMsgPush")
    Observable<BaseResponse<StatusBean>> getMsgDistrub(@Field("jid") String jid, @Field("jidFrom") String jidFrom, @Field("roomFrom") String roomFrom);

    /**
     * 查询红包信息
     * @param username  当前登录人ID
     * @param token  当前登录人token
     * @param redPackId 红包ID
     * @return
     */
    @GET("account/api/redPack/v1/redPackRecord.html")
    Observable<BaseResponse<PackDetailBean>> getPackDetail(@Query("username") String username, @Query("token") String token, @Query("redPackId") String redPackId);

    /**
     * 抢红包
     * @param username  当前登录人ID
     * @param token  当前登录人token
     * @param redPackId 红包ID
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/redPack/v1/receiveRedPack.html")
    Observable<BaseResponse> grapPack(@Field("username") String username, @Field("token") String token, @Field("jid") String jid, @Field("redPackId") String redPackId);

    /**
     * 发红包
     * @param username  当前登录人ID
     * @param token  当前登录人token
     * @param tousername 领红包人ID
     * @param roomNo 红包所在群房间号
     * @param money 金额
     * @param packType 红包类型
     * @param type 群红包或个人红包
     * @param totle 红包个数
     * @param payType 支付类型
     * @param remark 备注
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/redPack/v1/sendRedPack.html")
    Observable<BaseResponse<RedPackIdBean>> sendRedPack(@Field("username") String username, @Field("token") String token, @Field("sign") String sign, @Field("tousername") String tousername, @Field("roomNo") String roomNo,
                                        @Field("money") String money, @Field("packType") String packType, @Field("type") String type, @Field("totle") String totle, @Field("payType") String payType, @Field("remark") String remark);

    /**
     * 设置群聊相关
     * @param name  群名称
     * @param redPackAmount 红包总金额
     * @param multiple  雷号倍数
     * @param redPackTotle 红包个数
     * @param pardon 中雷赔倍
     * @param pardonBack 中雷返赔
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateRedPackRoom")
    Observable<BaseResponse> updateGameGroupSetting(@Field("name") String name, @Field("redPackAmount") String redPackAmount, @Field("multiple") String multiple, @Field("redPackTotle") String redPackTotle, @Field("pardon") String pardon, @Field("pardonBack") String pardonBack);

    /**
     * 修改群禁言状态
     * @param isGag 是否禁言
     * @param roomName  群ID
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateRoomGag")
    Observable<BaseResponse> updateGroupForbid(@Field("isGag") String isGag, @Field("roomName") String roomName);

    /**
     * 查询群禁言状态
     * @param roomName  群ID
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/findRoomGag")
    Observable<BaseResponse<BeanGroupForbid>> findGroupForbid(@Field("roomName") String roomName);

    /**
     * 收到的红包记录
     * @param username  当前登录人ID
     * @param token 当前登录人token
     * @param pageNo 页码
     * @return
     */
    @GET("account/api/redPack/v1/receiveRedPackList.html")
    Observable<BaseResponse<ReceiveRecordBean>> packReceivedList(@Query("username") String username, @Query("token") String token, @Query("pageNo") String pageNo);

    /**
     * 发出的红包记录
     * @param username  当前登录人ID
     * @param token 当前登录人token
     * @param pageNo 页码
     * @return
     */
    @GET("account/api/redPack/v1/sendRedPackList.html")
    Observable<BaseResponse<PackSendRecordBean>> packSendList(@Query("username") String username, @Query("token") String token, @Query("pageNo") String pageNo);

    /**
     * 检查支付密码
     * @param username  当前登录人ID
     * @param token 当前登录人token
     * @return
     */
    @GET("account/api/redPack/v1/checkPayPassword.html")
    Observable<BaseResponse> checkHavePayPasswd(@Query("username") String username, @Query("token") String token);

    /**
     * 检查游戏红包场当前用户是否领过该红包
     * @param redId 红包ID
     * @return
     */
    @GET("red-restful/check/red/{redId}/status/v1")
    Observable<BaseResponse> checkRedPackGame(@Path("redId") String redId, @Query("red_username") String username);

    /**
     * 检查红包权限
     * @param username 当前用户ID
     * @param token 当前用户token
     * @param redPackId 当前红包ID
     * @return
     */
    @GET("account/api/redPack/v1/checkReceiveAuthority.html")
    Observable<BaseResponse> checkPackAuth(@Query("username") String username, @Query("token") String token, @Query("redPackId") String redPackId);

    /**
     * 获取红包游戏房间内雷设置
     * @param roomId  群ID
     * @return
     */
    @GET("plugins/restapi/v1/chatrooms/findGameProperty")
    Observable<BaseResponse<List<ThunderManyBean>>> getGameThunderManySetting(@Query("roomId") String roomId);

    /**
     * 查询红包结果
     * @param packId 红包ID
     * @return
     */
    @GET("red-restful/find/{id}/red/v1")
    Observable<BaseResponse<String>> getThunderManyResult(@Path("id") String packId);

    /**
     * 修改红包游戏设置
     * @param roomId 房间ID
     * @param mineban 底分
     * @param settlementNumber 结算数
     * @param rush 欠分
     * @param odds 赔率
     * @param section 一轮雷的范围
     * @param redPackAmount 发包总金额
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateGameProperty")
    Observable<BaseResponse> updateThunderManySetting(@Field("roomId") String roomId, @Field("mineban") String mineban, @Field("settlementNumber") String settlementNumber, @Field("rush") String rush, @Field("odds") String odds, @Field("section") String section, @Field("redPackAmount") String redPackAmount);

    /**
     * 通讯录取手机好友
     * @param username 当前登录人ID
     * @param token  当前登录人token
     * @param telBook 手机通讯录号码
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/slelectFriendsByMobile.html")
    Observable<BaseResponse<List<PhoneAddressBean>>> addFriendFromContacts(@Field("username") String username, @Field("token") String token, @Field("telBook") String telBook);

    /**
     * 邀请通讯录好友
     * @param username  当前登录人ID
     * @param token 当前登录人token
     * @param friendMobile 通讯录好友手机号
     * @param friendName 通讯录好友昵称
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/sendMessage/v1/pushSmallMessageByFriend.html")
    Observable<BaseResponse> invitedFriend(@Field("username") String username, @Field("token") String token, @Field("friendMobile") String friendMobile, @Field("friendName") String friendName);

    /**
     * 获取红包游戏类型
     * @return
     */
    @GET("red-restful/find/gameType/all/v1")
    Observable<BaseResponse<List<BeanGameLuckType>>> getGameLuckType();

    /**
     * 获取幸运转盘设置
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/findLuckyTurntable")
    Observable<BaseResponse<List<BeanGameLuckRuleSetting>>> getLuckyTurntable(@Field("roomId") String roomId);

    /**
     * 查询群是否已创建红包游戏
     * @param roomMark
     * @return
     */
    @GET("/red-restful/find/game/{roomMark}/v1")
    Observable<BaseResponse<BeanIsCreateLuckGame>> checkIsCreateLuckGame(@Path("roomMark") String roomMark);

    /**
     * 修改幸运转盘设置
     * @param roomMark
     * @param multiple
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateLuckyTurntable")
    Observable<BaseResponse> updateLuckyTurntable(@Field("roomId") String roomMark, @Field("prize") String multiple);

    /**
     * 保存红包游戏设置
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/save/group/game/v1")
    Observable<BaseResponse> updateGameLuckSetting(@Body RequestBody body);

    /**
     * 发多雷红包
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/red/send/v1")
    Observable<BaseResponse<SendThunderManyBean>> sendRedThunderMany(@Body RequestBody body);

    /**
     * 抢游戏红包
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/red/robRed/v1")
    Observable<BaseResponse> grepRedPackGame(@Body RequestBody body);

    /**
     * 抢游戏红包并返回结果
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/red/robRed/v1")
    Observable<BaseResponse<BeanHuNanResult>> grepRedPackGameResult(@Body RequestBody body);

    /**
     * 发游戏红包
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-restful/red/send/v1")
    Observable<BaseResponse<String>> sendRedPackGame(@Body RequestBody body);

    /**
     * 发红包(测试)
     * @param username
     * @param token
     * @param sign
     * @param tousername
     * @param money
     * @param packType
     * @param type
     * @param totle
     * @param payType
     * @param remark
     * @return
     */
    @FormUrlEncoded
    @POST("account/api/redPack/v1/sendRedPack.html")
    Call<ResponseBody> sendRedPackTest(@Field("username") String username, @Field("token") String token, @Field("sign") String sign, @Field("tousername") String tousername, @Field("roomNo") String roomNo,
                               @Field("money") String money, @Field("packType") String packType, @Field("type") String type, @Field("totle") String totle, @Field("payType") String payType, @Field("remark") String remark);

    /**
     * 设置湖南雷赔率
     * @param roomId
     * @param odds
     * @param reward
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateHnLeiProperty")
    Observable<BaseResponse> updateGameHuNanSetting(@Field("roomId") String roomId, @Field("odds") String odds, @Field("reward") String reward);

    /**
     * 设置踩雷赔率
     * @param roomId
     * @param odds
     * @param reward
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateCaiLeiGameProperty")
    Observable<BaseResponse> updateGameCaiSetting(@Field("roomId") String roomId, @Field("rush") String rush, @Field("odds") String odds, @Field("reward") String reward);

    /**
     * 设置牛牛
     * @param roomId
     * @param mineban
     * @param odds
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/updateBullGameProperty")
    Observable<BaseResponse> updateGameCowSetting(@Field("roomId") String roomId, @Field("mineban") String mineban, @Field("odds") String odds);
}
