package com.fenvonix.im.http.apiMethods;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.apiService.ChatApiService;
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

import rx.functions.Action1;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Each instance wraps one ChatApiService. Every method passes its arguments unchanged and in
 * order, then hands the resulting stream to toSubscribe. No argument is checked or converted here.
 */
public class ChatApiMethods extends BaseMethods {

    private ChatApiService service ;

    /**
     * The url string is passed straight to ServiceGenerator.createService.
     */
    public ChatApiMethods(String url) {
        service = ServiceGenerator.createService(ChatApiService.class, url);
    }

    /**
     * Builds the service from both url and groupGameUrl. getInstanceGroupGame creates instances
     * through this constructor.
     */
    public ChatApiMethods(String url, String groupGameUrl) {
        service = ServiceGenerator.createServiceGroupGame(ChatApiService.class, url, groupGameUrl);
    }

    /**
     * volatile means a thread that skips the lock never sees a half-built instance.
     */
    private volatile static ChatApiMethods instance;

    /**
     * Double-checked locking: the second null test inside the lock keeps two threads that both saw
     * null from each creating an instance. This instance is always bound to "9999/".
     */
    public static ChatApiMethods getInstance() {
        if (instance == null) {
            synchronized (ChatApiMethods.class) {
                if (instance == null) {
                    instance = new ChatApiMethods("9999/");
                }
            }
        }
        return instance;
    }


    /**
     * Kept apart from instance so the "9999/" and "9090/" services each get their own singleton.
     */
    private volatile static ChatApiMethods instance9090;

    public static ChatApiMethods getInstance9090() {
        if (instance9090 == null) {
            // Locks the same class monitor as getInstance, so creating one singleton briefly
            // blocks creating the other.
            synchronized (ChatApiMethods.class) {
                if (instance9090 == null) {
                    instance9090 = new ChatApiMethods("9090/");
                }
            }
        }
        return instance9090;
    }

    /**
     * 创建群游戏服务器实例（每次新建）
     *
     * @param url
     * @param groupGameUrl
     * @return
     */
    public static ChatApiMethods getInstanceGroupGame(String url, String groupGameUrl) {
        // Not cached: every call builds a new service object from the two urls.
        return new ChatApiMethods(url, groupGameUrl);
    }


    /**
     * 发送红包
     *
     * @param userid        用户ID
     * @param token         token
     * @param groupId       群组Id
     * @param amountPer     红包金额
     * @param number        领取人数
     * @param room          红包类型
     * @param remark        标注
     * @param payPwd        密码
     * @param raceBombNum
     * @param raceBombCount
     * @param raceBombIndex
     */
    public void sendRedPack(String userid, String token, String groupId, String amountPer, String number,
                            String room, String remark, String payPwd,
                            String raceBombNum, String raceBombCount, String raceBombIndex, BaseView baseView, Action1<RedPackIdBean> subscriber) {
        // The bomb arguments go in the order raceBombNum, raceBombCount, raceBombIndex. All
        // arguments are Strings, so a swapped pair would still compile. Amounts and counts are
        // sent as given, without parsing.
        toSubscribe(service.sendRedPack(userid, token, groupId, amountPer, number, room, remark, payPwd, raceBombNum, raceBombCount, raceBombIndex)
                .map(new HttpResultFunc<RedPackIdBean>()), baseView, subscriber);
    }

    /**
     * 检查抢红包权限
     *
     * @param userId
     * @param token
     * @param subscriber
     */
    public void checkPackAuth(String userId, String token, String packId, BaseView baseView, Action1<BaseResponse> subscriber) {
        // Not mapped through HttpResultFunc. The subscriber receives the whole BaseResponse.
        toSubscribe(service.checkPackAuth(userId, token, packId), baseView, subscriber);
    }

    /**
     * 检查当前用户是否设置支付密码
     *
     * @param userId
     * @param token
     * @param subscriber
     */
    public void checkHavePayPasswd(String userId, String token, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.checkHavePayPasswd(userId, token), baseView, subscriber);
    }

    /**
     * 抢红包
     *
     * @param subscriber
     */
    public void grapPack(String userId, String token, String packId, String payPwd, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.grapPack(userId, token, packId, payPwd), baseView, subscriber);
    }


    /**
     * 红包详情
     *
     * @param subscriber
     */
    public void getPackDetail(String userId, String token, String packId, BaseView baseView, Action1<PackDetailBean> subscriber) {
        // The stream is mapped with HttpResultFunc before subscribing, which matches the
        // subscriber's PackDetailBean type.
        toSubscribe(service.getPackDetail(userId, token, packId).map(new HttpResultFunc<PackDetailBean>()), baseView, subscriber);
    }


    /**
     * 红包领取记录
     *
     * @param subscriber
     */
    public void packReceivedList(String userId, String token, String packId, BaseView baseView, Action1<ReceiveRecordBean> subscriber) {
        toSubscribe(service.packReceivedList(userId, token, packId).map(new HttpResultFunc<ReceiveRecordBean>()), baseView, subscriber);
    }

    /**
     * 红包发放记录
     *
     * @param subscriber
     */
    public void packSendList(String userId, String token, String packId, BaseView baseView, Action1<PackSendRecordBean> subscriber) {
        toSubscribe(service.packSendList(userId, token, packId).map(new HttpResultFunc<PackSendRecordBean>()), baseView, subscriber);
    }


    /**
     * 添加手机通信录联系人为好友
     *
     * @param userId
     * @param token
     * @param phones
     * @param subscriber
     */
    public void addFriendFromContacts(String userId, String token, String phones, BaseView baseView, Action1<List<PhoneAddressBean>> subscriber) {
        toSubscribe(service.addFriendFromContacts(userId, token, phones).map(new HttpResultFunc<List<PhoneAddressBean>>()), baseView, subscriber);
    }

    /**
     * 邀请好友加入群聊
     *
     * @param subscriber
     */
    public void invitedFriend(String userId, String token, String invitedUserIds, String groupId, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.invitedFriend(userId, token, invitedUserIds, groupId), baseView, subscriber);
    }

    /**
     * 通知消息免打扰
     *
     * @param userId
     * @param token
     * @param groupId
     * @param status  状态
     * @param subscriber
     */
    public void setMsgDistrub(String userId, String token, String groupId, String status, Action1<BaseResponse> subscriber) {
        // There is no BaseView here, so the toSubscribe overload without a view is used.
        // getMsgDistrub below does the same.
        toSubscribe(service.setMsgDistrub(userId, token, groupId, status), subscriber);
    }

    /**
     * 获取通知消息是否免打扰状态
     *
     * @param userId
     * @param token
     * @param groupId
     * @param subscriber
     */
    public void getMsgDistrub(String userId, String token, String groupId, Action1<StatusBean> subscriber) {
        toSubscribe(service.getMsgDistrub(userId, token, groupId).map(new HttpResultFunc<StatusBean>()), subscriber);
    }


    /**
     * 发送红包-牛牛
     *
     * @param body
     * @param baseView
     * @param subscriber
     */
    public void sendRedPackNN(RequestBody body, BaseView baseView, Action1<BaseResponse<String>> subscriber) {
        // The caller builds body. The subscriber receives the whole BaseResponse<String>,
        // unmapped.
        toSubscribe(service.sendRedPackGame(body), baseView, subscriber);
    }

    /**
     * 红包牛牛  - 检查抢红包权限
     *
     * @param userId
     * @param token
     * @param subscriber
     */
    public void checkRedPackGame(String userId, String token, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.checkRedPackGame(userId, token), baseView, subscriber);
    }


    /**
     * 抢红包 - 牛牛 - 开始游戏
     *
     * @param subscriber
     */
    public void grepRedPackGame(RequestBody body, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.grepRedPackGame(body), baseView, subscriber);
    }

    /**
     * 抢红包  -  游戏结果
     *
     * @param subscriber
     */
    public void grepRedPackGameResult(RequestBody body, BaseView baseView, Action1<BaseResponse<BeanHuNanResult>> subscriber) {
        toSubscribe(service.grepRedPackGameResult(body), baseView, subscriber);
    }


    /**
     * 修改游戏群配置
     *
     * @param userId
     * @param token
     * @param groupId
     * @param lockSingle
     * @param lockRange
     * @param gameModel
     * @param subscriber
     */

    public void updateGameGroupSetting(String userId, String token, String groupId, String lockSingle, String lockRange, String gameModel, BaseView baseView, Action1<BaseResponse> subscriber) {
        // Unlike most calls here, this one passes false to toSubscribe. checkIsCreateLuckGame and
        // findGroupForbid use the same overload.
        toSubscribe(service.updateGameGroupSetting(userId, token, groupId, lockSingle, lockRange, gameModel), baseView, false, subscriber);
    }


    /**
     * 获取红包--炸弹设置值
     *
     * @param groupId
     * @param subscriber
     */

    public void getGameThunderManySetting(String groupId, BaseView baseView, Action1<List<ThunderManyBean>> subscriber) {
        toSubscribe(service.getGameThunderManySetting(groupId).map(new HttpResultFunc<List<ThunderManyBean>>()), baseView, subscriber);
    }

    /**
     * 修改红包 -- 炸弹设置值
     *
     * @param userId
     * @param token
     * @param groupId
     * @param raceBombIndex
     * @param raceBombNum
     * @param raceBombCount
     * @param amount
     * @param subscriber
     */

    public void updateThunderManySetting(String userId, String token, String groupId, String raceBombIndex, String raceBombNum,
                                         String raceBombCount, String amount, BaseView baseView, Action1<BaseResponse> subscriber) {
        // The order here is raceBombIndex, raceBombNum, raceBombCount, which differs from
        // sendRedPack. It must match the ChatApiService signature, because the compiler cannot
        // catch a swap between Strings.
        toSubscribe(service.updateThunderManySetting(userId, token, groupId, raceBombIndex, raceBombNum, raceBombCount, amount), baseView, subscriber);
    }


    /**
     * 发送 指定雷红包
     *
     * @param body
     * @param subscriber
     */
    public void sendRedThunderMany(RequestBody body, BaseView baseView, Action1<SendThunderManyBean> subscriber) {
        toSubscribe(service.sendRedThunderMany(body).map(new HttpResultFunc<SendThunderManyBean>()), baseView, subscriber);
    }

    /**
     * 打开红包得到雷结果
     *
     * @param packId
     * @param subscriber
     */
    public void getThunderManyResult(String packId, BaseView baseView, Action1<String> subscriber) {
        // After HttpResultFunc, the result reaches the subscriber as a plain String.
        toSubscribe(service.getThunderManyResult(packId).map(new HttpResultFunc<String>()), baseView, subscriber);
    }


    /**
     * 修改群组配置 -- 牛牛
     *
     * @param userId
     * @param token
     * @param groupId
     * @param subscriber
     */
    public void updateGameCowSetting(String userId, String token, String groupId, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.updateGameCowSetting(userId, token, groupId), baseView, subscriber);
    }

    /**
     * 修改群组配置 -- 猜猜乐
     *
     * @param userId
     * @param token
     * @param groupId
     * @param lockSingle
     * @param subscriber
     */
    public void updateGameCaiSetting(String userId, String token, String groupId, String lockSingle, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.updateGameCaiSetting(userId, token, groupId, lockSingle), baseView, subscriber);
    }

    /**
     * 修改群组配置 -- 湖南
     *
     * @param userId
     * @param token
     * @param groupId
     * @param subscriber
     */
    public void updateGameHuNanSetting(String userId, String token, String groupId, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.updateGameHuNanSetting(userId, token, groupId), baseView, subscriber);
    }


    /**
     * 检查是否可以创建幸运红包游戏
     *
     * @param groupId
     * @param subscriber
     */
    public void checkIsCreateLuckGame(String groupId, BaseView baseView, Action1<BeanIsCreateLuckGame> subscriber) {
        toSubscribe(service.checkIsCreateLuckGame(groupId).map(new HttpResultFunc<BeanIsCreateLuckGame>()), baseView, false, subscriber);
    }


    /**
     * 幸运游戏 -- 获取类型列表
     *
     * @param subscriber
     * @param baseView
     */
    public void getGameLuckType(BaseView baseView, Action1<BaseResponse<List<BeanGameLuckType>>> subscriber) {
        // Unmapped: the subscriber gets the BaseResponse wrapping the type list.
        toSubscribe(service.getGameLuckType(), baseView, subscriber);
    }


    /**
     * 幸运游戏 -- 配置设置
     *
     * @param body
     * @param baseView
     * @param subscriber
     */
    public void updateGameLuckSetting(RequestBody body, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.updateGameLuckSetting(body), baseView, subscriber);
    }

    /**
     * 幸运游戏  - 得到配置的数据
     *
     * @param groupId
     * @param baseView
     * @param subscriber
     */
    public void getLuckyTurntable(String groupId, BaseView baseView, Action1<BaseResponse<List<BeanGameLuckRuleSetting>>> subscriber) {
        toSubscribe(service.getLuckyTurntable(groupId), baseView, subscriber);
    }

    /**
     * 幸运游戏 -- 修改红包设置
     *
     * @param groupId
     * @param body
     * @param baseView
     * @param subscriber
     */
    public void updateLuckyTurntable(String groupId, String body, BaseView baseView, Action1<BaseResponse> subscriber) {
        // body is a String here, unlike the RequestBody taken by updateGameLuckSetting.
        toSubscribe(service.updateLuckyTurntable(groupId, body), baseView, subscriber);
    }


    /**
     * 修改群禁言
     *
     * @param isGag         -- 状态
     * @param roomName
     * @param baseView
     * @param callback
     */
    public void updateGroupForbid(String isGag, String roomName, BaseView baseView, Action1<BaseResponse> callback) {
        // callback receives this call's BaseResponse like any other subscriber.
        toSubscribe(service.updateGroupForbid(isGag, roomName), baseView, callback);
    }

    /**
     * 查询群禁言
     *
     * @param groupId
     * @param subscriber
     */
    public void findGroupForbid(String groupId, BaseView baseView, Action1<BeanGroupForbid> subscriber) {
        toSubscribe(service.findGroupForbid(groupId).map(new HttpResultFunc<BeanGroupForbid>()), baseView, false, subscriber);
    }

}
