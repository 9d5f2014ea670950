/*
 * Contract for the local store that persists group details, chat state, profile fields and
 * balance; every method returns void, so results reach callers only through side effects, apart
 * from saveAllGroups, which reports back through a Subscriber.
 */
package com.fenvonix.im.model;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.model.bean.AllGroupBean;
import com.fenvonix.im.model.bean.CustomerBean;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.MainBalanceBean;
import com.fenvonix.im.model.bean.MineUserInfoBean;

import rx.Subscriber;

import java.util.List;

public interface IModel {
    void saveGroupInfo(GroupDetailBean bean);

    /**
     * topChat and topChatCancel take the same chatRoom string, so pinning and unpinning one chat
     * must pass identical keys.
     */
    void topChat(String chatRoom);

    void topChatCancel(String chatRoom);

    void saveUserCountry(String countryId);

    void saveUserProvince(String provinceId);

    void saveUserCity(String cityId);

    void saveUserRealName(String s);

    void saveUserPhone(String s);

    void saveUserGender(String gender);

    /**
     * Takes an RxJava Subscriber of String items, letting the implementation report back through
     * onNext, onError or onCompleted instead of returning a value.
     */
    void saveAllGroups(AllGroupBean data, Subscriber<String> subscriber);

    void swapAddGroup(JSONObject objects);

    void saveCustomerList(List<CustomerBean> allCustomers);

    void changeMyNickname(String substring, String nickname);

    void changeGroupImg(String substring, String substring1);

    //清空聊天记录
    void clearChatHistory(String substring);

    //删除聊天记录
    void deleteChatHistory(String substring);

    //自动删除聊天记录
    void autoClearChatHistroy(String jidSub, long time);

    void changeGroupName(String substring, String content);

    void changeGroupMemberRole(String substring, String substring1, String substring2);

    void changeGroupAnnoun(String substring, String mucSubject);

    //退出群聊
    void exitGroup(String substring);

    void changeMemberNickname(String substring, String substring1, String substring2);

    void saveUserInfo(MineUserInfoBean bean);

    void saveBalance(MainBalanceBean bean);

}
