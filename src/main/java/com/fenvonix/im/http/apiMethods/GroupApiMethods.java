package com.fenvonix.im.http.apiMethods;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.apiService.GroupApiService;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.model.bean.GroupTotalNumBean;
import com.fenvonix.im.model.bean.VerifyMemberBean;
import com.fenvonix.im.utils.CommonUtils;

import rx.functions.Action1;

import java.util.List;

/**
 * Each instance wraps one GroupApiService. Arguments are passed unchanged, except groupId in
 * setGroupRole.
 */
public class GroupApiMethods extends BaseMethods {

    private GroupApiService service;

    public GroupApiMethods(String url) {
        service = ServiceGenerator.createService(GroupApiService.class, url);
    }

    private volatile static GroupApiMethods instance_9090;

    /**
     * Always "9090/". Double-checked locking on the volatile field means at most one instance is
     * created, even under concurrent first calls.
     */
    public static GroupApiMethods getInstance() {
        if (instance_9090 == null) {
            synchronized (GroupApiMethods.class) {
                if (instance_9090 == null) {
                    instance_9090 = new GroupApiMethods("9090/");
                }
            }
        }
        return instance_9090;
    }


    private volatile static GroupApiMethods instance_99;

    /**
     * Only the url of the creating call is used, and every later caller gets that same instance.
     * This method shares the class lock with getInstance().
     */
    public static GroupApiMethods getInstance(String url) {
        if (instance_99 == null) {
            synchronized (GroupApiMethods.class) {
                if (instance_99 == null) {
                    instance_99 = new GroupApiMethods(url);
                }
            }
        }
        return instance_99;
    }


    /**
     * 修改群聊用户头像
     *
     * @param groupId  群组ID
     * @param imageUrl 群头像Url
     * @param subscriber
     */
    public void modifyGroupImg(String groupId, String imageUrl, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.modifyGroupImg(groupId, imageUrl), baseView, subscriber);
    }


    /**
     * 查询当前群的群成员信息
     *
     * @param groupId    群组ID
     * @param subscriber
     */
    public void getGroupMembers(String groupId, BaseView baseView, Action1<List<GroupMembersBean>> subscriber) {
        // Maps the response through HttpResultFunc so the subscriber is typed as the member list.
        toSubscribe(service.getGroupAllMembers(groupId).map(new HttpResultFunc<List<GroupMembersBean>>()), baseView, subscriber);
    }


    /**
     * 查询群详情信息
     *
     * @param userId
     * @param groupId    群组ID
     * @param subscriber
     */
    public void getGroupDetail(String userId, String groupId, BaseView baseView, Action1<GroupDetailBean> subscriber) {
        toSubscribe(service.getGroupDetail(userId, groupId).map(new HttpResultFunc<GroupDetailBean>()), baseView, subscriber);
    }


    /**
     * 查询群详情信息
     *
     * @param userId
     * @param groupId    群组ID
     * @param subscriber
     */
    public void getGroupDetail(String userId, String groupId, Action1<GroupDetailBean> subscriber) {
        // Overload without a BaseView, using the view-less toSubscribe.
        toSubscribe(service.getGroupDetail(userId, groupId).map(new HttpResultFunc<GroupDetailBean>()), subscriber);
    }

    /**
     * 退出群聊
     *
     * @param userId     用户ID
     * @param groupId    群Id
     * @param subscriber
     */
    public void exitGroup(String userId, String groupId, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.exitGroup(userId, groupId), baseView, subscriber);
    }


    /**
     * 更改群聊中用户的群名
     *
     * @param userId     用户ID
     * @param groupId    群Id
     * @param nickname   群用户名称
     * @param subscriber
     */
    public void changeNicknameInGroup(String userId, String groupId, String nickname, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.changeNicknameInGroup(userId, groupId, nickname), baseView, subscriber);
    }


    /**
     * 用户通过扫码加入群组
     *
     * @param userId     用户ID
     * @param groupId    群Id
     * @param subscriber
     */
    public void autoJoinedGroup(String userId, String groupId, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.autoJoinedGroup(userId, groupId), baseView, subscriber);
    }


    /**
     * 从群聊中踢出群成员
     *
     * @param userId     用户ID
     * @param groupId    群组ID
     * @param memeberId  要踢出的群成员
     * @param subscriber
     */
    public void deleteGroupMember(String userId, String groupId, String memeberId, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.deleteGroupMember(userId, groupId, memeberId), baseView, subscriber);
    }

    /**
     * 设置群的角色
     *
     * @param groupId     群组ID
     * @param userId      操作者ID
     * @param otherId     要被操作的用户ID
     * @param currentRole 要修改成的角色，包括群的拥有者、管理员、普通群成员
     * @param subscriber
     */
    public void setGroupRole(String groupId, String userId, String otherId, String currentRole, BaseView baseView, Action1<BaseResponse> subscriber) {
        // Only this method runs groupId through CommonUtils.getJidName before sending. The
        // others send groupId as given.
        toSubscribe(service.setGroupRole(CommonUtils.getJidName(groupId), userId, otherId, currentRole), baseView, subscriber);
    }


    /**
     * 查询用户已加入的群聊数量
     *
     * @param userId      操作者ID
     * @param subscriber
     */
    public void getGroupTotalNum(String userId, Action1<GroupTotalNumBean> subscriber) {
        // Takes no BaseView, so the view-less toSubscribe overload is used.
        toSubscribe(service.getGroupTotalNum(userId)
                .map(new HttpResultFunc<GroupTotalNumBean>()), subscriber);
    }


    /**
     * 添加新群组申请
     *
     * @param userId
     * @param token
     * @param groupId
     * @param remark
     * @param extra
     * @param subscriber
     */
    public void addGroupVerify(String userId, String token, String groupId, String remark, String extra, BaseView baseView, Action1<BaseResponse> subscriber) {
        toSubscribe(service.addGroupVerify(userId, token, groupId, remark, extra), baseView, subscriber);
    }

    /**
     * 查询群验证列表
     *
     * @param userId
     * @param token
     * @param groupId
     * @param subscriber
     */
    public void getVerifyList(String userId, String token, String groupId, BaseView baseView, Action1<List<VerifyMemberBean>> subscriber) {
        // Passes false to toSubscribe, as loginCheck and searchUser do.
        toSubscribe(service.getVerifyList(userId, token, groupId)
                .map(new HttpResultFunc<List<VerifyMemberBean>>()), baseView, false, subscriber);
    }


}
