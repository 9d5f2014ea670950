/*
 * Describes, as Retrofit methods that return RxJava Observables, the group-chat calls to the
 * chatrooms REST plugin: listing members and the member total, reading group details, inviting and
 * removing members, changing a member's in-group nickname, roles and the group picture, leaving a
 * group, and listing and answering join-verification requests. Values reach the server in three
 * ways: @Path fills the braces in the URL, @Query appends to the query string, and @Field adds
 * form fields on @FormUrlEncoded methods. Calls that declare no payload type yield a bare
 * BaseResponse.
 */
package com.fenvonix.im.http.apiService;

import com.fenvonix.im.base.BaseResponse;
import rx.Observable;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.model.bean.GroupTotalNumBean;
import com.fenvonix.im.model.bean.VerifyMemberBean;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several Java parameter names differ from the wire names they fill, so callers must go by
 * position and annotation. In setGroupRole, owner is sent as owners and admin as members. In
 * addGroupVerify, jid is sent as username, id as beInviteds and isValidate as id. modifyGroupImg
 * and getGroupTotalNum put their jid argument into the roomName and roomNo path segments.
 * deleteGroupMember, exitGroup and changeNicknameInGroup carry their extra values in the query
 * string, even though they are DELETE and POST requests.
 */
public interface GroupApiService {

    /**
     * 获取群内所有成员
     *
     * @param roomName
     * @return
     */
    @GET("plugins/restapi/v1/chatrooms/findUsers/{roomName}")
    Observable<BaseResponse<List<GroupMembersBean>>> getGroupAllMembers(@Path("roomName") String roomName);


    /**
     * 邀请好友加群
     *
     * @param roomName
     * @param jids
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/json")
    @POST("plugins/restapi/v1/chatrooms/{roomName}/members")
    Observable<BaseResponse> autoJoinedGroup(@Path("roomName") String roomName, @Field("jids") String jids);

    /**
     * 移除群成员
     *
     * @param roomName
     * @return
     */
    @DELETE("plugins/restapi/v1/chatrooms/outRoom/{roomName}")
    Observable<BaseResponse> deleteGroupMember(@Path("roomName") String roomName, @Query("admins") String admins, @Query("members") String members);

    /**
     * 修改群内昵称
     *
     * @param userID
     * @param roomName
     * @param remark
     * @return
     */
    @POST("plugins/restapi/v1/chatrooms/changedRemark/{jid}/{roomID}")
    Observable<BaseResponse> changeNicknameInGroup(@Path("jid") String userID, @Path("roomID") String roomName, @Query("remark") String remark);

    /**
     * 设置群成员角色
     *
     * @param roomName
     * @param owner
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/{roomName}/authorization")
    Observable<BaseResponse> setGroupRole(@Path("roomName") String roomName, @Field("owners") String owner, @Field("members") String admin, @Field("key") String key);

    /**
     * 修改群头像
     *
     * @param jid
     * @return
     */
    @PUT("plugins/restapi/v1/chatrooms/updateRoomPic/{roomName}")
    Observable<BaseResponse> modifyGroupImg(@Path("roomName") String jid, @Query("roomPic") String roomPic);

    /**
     * 退出群聊
     *
     * @param roomName
     * @param jid
     * @return
     */
    @DELETE("plugins/restapi/v1/chatrooms/exitRoom/{roomName}")
    Observable<BaseResponse> exitGroup(@Path("roomName") String roomName, @Query("jid") String jid);

    /**
     * 获取加群验证请求列表
     *
     * @param roomName
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/findRoomValidateList")
    Observable<BaseResponse<List<VerifyMemberBean>>> getVerifyList(@Field("roomName") String roomName, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 群组详情
     *
     * @param jid
     * @return
     */
    @GET("plugins/restapi/v1/chatrooms/findRoomDetail/{roomName}/{jid}")
    Observable<BaseResponse<GroupDetailBean>> getGroupDetail(@Path("roomName") String roomName, @Path("jid") String jid);

    /**
     * 加群验证
     *
     * @param isValidate
     * @param roomName
     * @param jid
     * @param id
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("plugins/restapi/v1/chatrooms/addRoomValidate")
    Observable<BaseResponse> addGroupVerify(@Field("roomName") String roomName, @Field("username") String jid, @Field("status") String status, @Field("beInviteds") String id, @Field("id") String isValidate);


    /**
     * 获取群成员总数
     *
     * @param jid
     * @return
     */
    @GET("plugins/restapi/v1/chatrooms/findRoomUserTotle/{roomNo}")
    Observable<BaseResponse<GroupTotalNumBean>> getGroupTotalNum(@Path("roomNo") String jid);
}
