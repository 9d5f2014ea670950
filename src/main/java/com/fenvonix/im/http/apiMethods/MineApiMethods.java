/*
 * Wraps MineApiService for profile edits, phone and SMS checks, region lookup, gift packs,
 * recharge, withdrawal, bank cards, third-party ids and the wallet payment password, each result
 * going to an Action1 callback. Constructors pick a ServiceGenerator factory for the service
 * field. The static getters either cache one instance per fixed path, with 9090/ and 9999/ in
 * separate fields, or build a new one per call. Requests go through the inherited toSubscribe:
 * those whose callback takes a bean, list or Boolean are first mapped through HttpResultFunc, and
 * the others deliver the BaseResponse as received. Most calls pass a BaseView; the two
 * message-detail setting calls do not.
 */
package com.fenvonix.im.http.apiMethods;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.apiService.MineApiService;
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

import rx.functions.Action1;

import java.util.List;

import okhttp3.RequestBody;

public class MineApiMethods extends BaseMethods {
    /**
     * Assigned by one of the two constructors and used by every request method.
     */
    private MineApiService service;

    /**
     * Holds the cached 9090/ instance and is set only in getInstance().
     */
    private static volatile MineApiMethods instance;
    /**
     * Holds the cached 9999/ instance and is set only in getInstance99(). It is kept apart from
     * instance, so the two paths never share an object.
     */
    private static volatile MineApiMethods instance99;

    /**
     * Uses the plain createService factory. The two cached getters build through this constructor.
     */
    public MineApiMethods(String mUrl) {
        service = ServiceGenerator.createService(MineApiService.class, mUrl);
    }
    /**
     * Does not use the one-string constructor. It goes through the group-game constructor, so each
     * call creates a new, uncached instance built by createServiceGroupGame.
     */
    public static MineApiMethods getInstance(String mUrl) {
        return new MineApiMethods(mUrl,"");
    }

    /**
     * Forwards groupGameId first and mUrl second to createServiceGroupGame.
     */
    public MineApiMethods(String groupGameId,String mUrl) {
        service = ServiceGenerator.createServiceGroupGame(MineApiService.class, groupGameId, mUrl);
    }

    /**
     * Builds a new instance per call; nothing is cached for group-game services.
     */
    public static MineApiMethods getInstance(String groupGameId,String mUrl) {
        return new MineApiMethods(groupGameId,mUrl);
    }

    /**
     * Double-checked locking on the class monitor, which getInstance99() also locks, so the two
     * cached getters never build at the same moment.
     */
    public static MineApiMethods getInstance() {
        if (instance == null) {
            synchronized (MineApiMethods.class) {
                if (instance == null) {
                    instance = new MineApiMethods("9090/");
                }
            }
        }
        return instance;
    }

    public static MineApiMethods getInstance99() {
        if (instance99 == null) {
            synchronized (MineApiMethods.class) {
                if (instance99 == null) {
                    instance99 = new MineApiMethods("9999/");
                }
            }
        }
        return instance99;
    }

    public void updateUserRealName(String wxOpenId, String realName, BaseView baseView, Action1<BaseResponse> callback) {
        // updateUserInfo takes four positional fields after the id: real name, phone, gender and
        // region. Each update method fills exactly one of them and sends the other three as empty
        // strings.
        toSubscribe(service.updateUserInfo(wxOpenId, realName, "", "", ""), baseView, callback);
    }

    public void updateUserPhone(String wxOpenId, String phone, BaseView baseView, Action1<BaseResponse> callback) {
        // The phone number goes in the second of the four slots.
        toSubscribe(service.updateUserInfo(wxOpenId, "", phone, "", ""), baseView, callback);
    }

    public void updateUserGender(String wxOpenId, String gender, BaseView baseView, Action1<BaseResponse> callback) {
        // The gender goes in the third slot.
        toSubscribe(service.updateUserInfo(wxOpenId, "", "", gender, ""), baseView, callback);
    }

    public void updateUserRegion(String wxOpenId, String region, BaseView baseView, Action1<BaseResponse> callback) {
        // The region goes in the fourth slot as a single string.
        toSubscribe(service.updateUserInfo(wxOpenId, "", "", "", region), baseView, callback);
    }

    public void checkImgCode(String wxOpenId, String imgCode, BaseView baseView, Action1<BaseResponse> callback) {
        // Unmapped, so the callback receives the BaseResponse.
        toSubscribe(service.checkImgCode(wxOpenId, imgCode), baseView, callback);
    }

    public void checkPhoneIsBind(String areaCode, String phoneNum, String iid, BaseView baseView, Action1<BaseResponse> callback) {
        // areaCode and phoneNum are sent as separate fields, and iid is passed through as given.
        toSubscribe(service.checkPhoneIsBind(areaCode, phoneNum, iid), baseView, callback);
    }

    public void getSMSCode(String phoneNum, BaseView baseView, Action1<BaseResponse> callback) {
        // Only the phone number is sent here. checkSMSCode below sends the code together with that
        // same number.
        toSubscribe(service.getSMSCode(phoneNum), baseView, callback);
    }

    public void checkSMSCode(String msgCode, String phoneNum, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.checkSMSCode(msgCode, phoneNum), baseView, callback);
    }

    public void getAllCountry(BaseView baseView, Action1<List<MineRegionCountryBean>> callback) {
        // Region data comes in three levels: countries here, then provinces for a countryId, then
        // cities for a countryId plus provinceId. Each level is mapped to a list of its own bean.
        toSubscribe(service.getAllCountry()
                .map(new HttpResultFunc()), baseView, callback);
    }

    public void getAllProvince(String countryId, BaseView baseView, Action1<List<MineRegionProvinceBean>> callback) {
        toSubscribe(service.getAllProvince(countryId)
                .map(new HttpResultFunc()), baseView, callback);
    }

    public void getAllCities(String countryId, String provinceId, BaseView baseView, Action1<List<MineRegionCityBean>> callback) {
        toSubscribe(service.getAllCities(countryId, provinceId)
                .map(new HttpResultFunc()), baseView, callback);
    }

    /**
     * @param userId
     * @param userPic    修改用户头像时传
     * @param nickname   修改用户昵称时传
     * @param name       修改真实姓名时传
     */
    public void updateAvatarOrNickname(String userId, String userPic, String nickname, String name, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.updateAvatarOrNickname(userId, userPic, nickname, name), baseView, callback);
    }

    public void setNewMsgIsShowDetail(String userId, String isShow, Action1<BaseResponse> callback) {
        // There is no view overload here, and the flag travels as the string isShow.
        toSubscribe(service.setNewMsgIsShowDetail(userId, isShow), callback);
    }

    public void getNewMsgIsShowDetail(String userId, Action1<StatusBean> callback) {
        // Reads the same setting back, mapped to a StatusBean.
        toSubscribe(service.getNewMsgIsShowDetail(userId)
                .map(new HttpResultFunc()), callback);
    }

    //获取礼包数据
    public void getPackList(String userType, String activityId, String page, String userId, BaseView baseView, Action1<PackListBean> callback) {
        // page is passed as a string, and the result is mapped to PackListBean.
        toSubscribe(service.getPackList(userType, activityId, page, userId)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //获取充值支付方式
    public void getPayment(BaseView baseView, Action1<List<RechargePaymentBean>> callback) {
        // Mapped to a list of RechargePaymentBean.
        toSubscribe(service.getPayment()
                .map(new HttpResultFunc()), baseView, callback);
    }

    //获取订单详情
    public void getOrderDetail(String userId, String orderId, BaseView baseView, Action1<OrderDetailBean> callback) {
        toSubscribe(service.getOrderDetail(userId, orderId)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //充值支付
    public void rechargePay(RequestBody requestBody, BaseView baseView, Action1<BaseResponse<String>> callback) {
        // Left unmapped, so the callback gets the BaseResponse<String> wrapper rather than just
        // the string.
        toSubscribe(service.rechargePay(requestBody), baseView, callback);
    }

    //充值微信支付
    public void rechargePayWX(RequestBody requestBody, BaseView baseView, Action1<BaseResponse<WXPayBean>> callback) {
        // Follows the same pattern, with a WXPayBean payload inside the BaseResponse.
        toSubscribe(service.rechargePayWX(requestBody), baseView, callback);
    }
    //订单删除
    public void orderDelete(RequestBody requestBody, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.orderDelete(requestBody), baseView, callback);
    }

    //获取余额记录
    public void getYueList(String userTpe, String pageNumber, String pageSize, String type, BaseView baseView, Action1<PackListBean> callback) {
        // The four record lists (balance, recharge, withdrawal and transfer) all map to
        // PackListBean, the same type as the gift packs, so one callback type serves every list.
        toSubscribe(service.getYueList(userTpe, pageNumber, pageSize, type)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //获取服务器充值列表
    public void getRechargeList(String comeFrom, String activityId, String pageNumber, String pageSize, BaseView baseView, Action1<PackListBean> callback) {
        // The public name differs from the service method: this calls getRechargeListBean.
        toSubscribe(service.getRechargeListBean(comeFrom, activityId, pageNumber, pageSize)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //获取服务器提现列表
    public void getTiXianList(String userType, String status, String activityId, String pageSize, BaseView baseView, Action1<PackListBean> callback) {
        // Calls getTiXianListBean. It takes status and activityId but, unlike getRechargeList, no
        // page number.
        toSubscribe(service.getTiXianListBean(userType, status, activityId, pageSize)
                .map(new HttpResultFunc()), baseView, callback);
    }
    //获取服务器转账列表
    public void getTransferList(String comeFrom, String status, String activityId, String pageSize, BaseView baseView, Action1<PackListBean> callback) {
        // Calls getTransferListBean with the same argument shape as getTiXianList.
        toSubscribe(service.getTransferListBean(comeFrom, status, activityId, pageSize)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //获取推广界面的列表信息
    public void getRecommendList(RequestBody requestBody, BaseView baseView, Action1<RecommendListBean> callback) {
        // The prebuilt body is sent, and the reply is mapped to RecommendListBean.
        toSubscribe(service.getRecommendList(requestBody).map(new HttpResultFunc()), baseView, callback);
    }

    //绑定银行卡
    public void bindBankCard(RequestBody requestBody, BaseView baseView, Action1<BaseResponse> callback) {
        // Bind, list and delete of bank cards all take a prebuilt RequestBody. Of the three, only
        // getMyBanks is mapped, to BankInfoBean.
        toSubscribe(service.bindBankCard(requestBody), baseView, callback);
    }

    //获取我的银行卡
    public void getMyBanks(RequestBody requestBody, BaseView baseView, Action1<BankInfoBean> callback) {
        toSubscribe(service.getMyBanks(requestBody).map(new HttpResultFunc()), baseView, callback);
    }

    //解绑银行卡
    public void deleteBankCard(RequestBody requestBody, BaseView baseView, Action1<BaseResponse> callback) {
        toSubscribe(service.deleteBankCard(requestBody), baseView, callback);
    }

    //提现
    public void tixian(RequestBody requestBody, BaseView baseView, Action1<BaseResponse> callback) {
        // The withdrawal request is sent from a prebuilt body and comes back unmapped.
        toSubscribe(service.tixian(requestBody), baseView, callback);
    }

    //判断充值是否完成
    public void rechargeDone(RequestBody requestBody, String activityId, BaseView baseView, Action1<BaseResponse> callback) {
        // This is the only call here that sends a RequestBody plus a separate activityId argument.
        toSubscribe(service.rechargeDone(requestBody, activityId), baseView, callback);
    }

    //更新第三方id
    public void updateThirdId(String userId, String thirdId, String thirdType, String type, BaseView baseView, Action1<BaseResponse> callback) {
        // thirdId, thirdType and type are passed through unchanged.
        toSubscribe(service.updateThirdId(userId, thirdId, thirdType, type), baseView, callback);
    }

    //获取钱包是否设置过支付密码
    public void getIsSetPasswd(String userId, BaseView baseView, Action1<Boolean> callback) {
        // Mapped to Boolean, so the callback receives a plain true or false.
        toSubscribe(service.getIsSetPasswd(userId)
                .map(new HttpResultFunc()), baseView, callback);
    }

    //更新支付密码设置
    public void updateIsSetPasswd(String phone, String password, String userId, BaseView baseView, Action1<BaseResponse> callback) {
        // Sends phone, password and userId in that order, and the reply is unmapped.
        toSubscribe(service.updateIsSetPasswd(phone, password, userId), baseView, callback);
    }
}
