/*
 * Declares Retrofit calls that upload avatars, voice clips and chat images to the file server, set
 * and read a group room picture, and fetch a file from any URL. Uploads are either @Multipart with
 * a single part or a raw @Body the caller builds in full. Observable methods send on subscription,
 * while Call methods run only when the caller invokes execute or enqueue.
 */
package com.fenvonix.im.http.apiService;

import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.bean.UploadGroupImgBean;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.bean.getGroupImg;

import rx.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each multipart part name closes the name quote and adds a filename attribute to its
 * Content-Disposition header, so the server sees the fixed file name, such as head_icon.png,
 * whatever the local file was called; the part's Content-Type comes from the RequestBody's media
 * type.
 */
public interface UploadFileService {

    //上传头像
    @Multipart
    @POST(value = "fileServer/upload/voice")
    Observable<ResposeBody> uploadImg(
            @Part("file\"; filename=\"head_icon.png") RequestBody file
    );

    //上传头像
    @POST(value = "fileServer/upload/pic")
    Observable<ResposeBody> uploadAvatarNew(
            @Body RequestBody file
    );

    //更新群头像
    @PUT(value = "/plugins/restapi/v1/chatrooms/updateRoomPic/{roomName}")
    Call<UploadGroupImgBean>uploadGroupImg(
            @Path("roomName")String roomName,
            @Query("roomPic")String roomPic
    );


    /**
     * The leading slash makes Retrofit resolve this and the call above from the host root,
     * dropping any path in the base URL.
     */
    @PUT(value = "/plugins/restapi/v1/chatrooms/findRoomPic/{roomName}")
    Call<getGroupImg>getGroupImgPath(
            @Path("roomName") String roomName
    );

    //上传图片2
    @Multipart
    @POST(value = "fileServer/upload")
    Call<ResposeBody> uploadImgTmp(
            @Part("file\"; filename=\"head_icon.png") RequestBody file
    );

    //上传声音
    @Multipart
    @POST(value = "fileServer/upload/voice")
    Observable<ResposeBody> uploadVoice(
            @Part("file\"; filename=\"voice.amr") RequestBody voice
    );

    //上传声音
    @POST(value = "fileServer/upload/voice")
    Observable<ResposeBody> uploadFileVoice(
            @Body RequestBody file
    );

    //上传图片(聊天)
    @POST(value = "fileServer/upload/image")
    Observable<UploadImgForChatBean> uploadFileImg(
            @Body RequestBody file,
            @Query("isRaw")String isRaw,
            @Query("time")String time
    );


    //上传GIF图片(聊天)
    @POST(value = "fileServer/upload/voice")
    Observable<ResposeBody> uploadFileGifImg(
            @Body RequestBody file,
            @Query("time")String time
    );

    //上传图片(聊天)
    @Multipart
    @POST(value = "fileServer/upload/image")
    Observable<UploadImgForChatBean> uploadImgForChat(
            @Part("file\"; filename=\"image.jpg") RequestBody file,
            @Query("isRaw")String isRaw,
            @Query("time")String time
    );

    @GET()
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);


    //上传GIF图片(聊天)
    @Multipart
    @POST(value = "fileServer/upload/voice")
    Observable<UploadImgForChatBean> uploadImgForChatOfGif(
            @Part("file\"; filename=\"image.gif") RequestBody file,
            @Query("isRaw")String isRaw,
            @Query("time")String time
    );


    //上传声音
    @Multipart
    @POST(value = "fileServer/upload/voice")
    Call<ResposeBody> uploadVoiceTmp(
            @Part("file\"; filename=\"voice.amr") RequestBody voice
    );

}
