/*
 * Declares Retrofit endpoints for finding people and groups: a GET checks whether a username is
 * registered, and two form POSTs run paged searches whose results are parsed as lists inside
 * BaseResponse.
 */
package com.fenvonix.im.http.apiService;

import com.fenvonix.im.base.BaseResponse;
import rx.Observable;
import com.fenvonix.im.model.bean.CheckUserRegisterBean;
import com.fenvonix.im.model.bean.SearchGroupBean;
import com.fenvonix.im.model.bean.SearchUserBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendApiService {

    /**
     * The username goes into the query string, and the payload is read as a CheckUserRegisterBean.
     */
    @GET("account/api/user/v1/validateUserRegistered.html")
    Observable<BaseResponse<CheckUserRegisterBean>> checkUserRegister(@Query("username") String username);

    /**
     * Every filter, the page number and the page size are sent as strings, so callers format
     * numbers themselves before the call.
     */
    @FormUrlEncoded
    @POST("account/api/user/v1/selectPageByRegionOrGender.html")
    Observable<BaseResponse<List<SearchUserBean>>> searchUser(@Field("username") String username, @Field("token") String token, @Field("gender") String gender, @Field("region") String region, @Field("findUsername") String findUsername, @Field("mobile") String mobile, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * Searches groups by roomMark or roomName, using the same string paging fields as searchUser.
     */
    @FormUrlEncoded
    @POST("account/api/room/v1/selectPageByConditions.html")
    Observable<BaseResponse<List<SearchGroupBean>>> searchGroup(@Field("username") String username, @Field("token") String token, @Field("roomMark") String roomMark, @Field("roomName") String roomName, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

}
