/*
 * Uploads images, voice clips and avatars through UploadFileService and hands each reply to an
 * Action1 callback via the inherited toSubscribe. The no-argument constructor builds the service
 * with ServiceGeneratorFile and is cached by getInstance(). The (mUrl, userId) constructor uses
 * ServiceGenerator.createFileService and is rebuilt on every call. The File-based methods wrap the
 * file in a RequestBody themselves, while the others take a body the caller has already built.
 * None of the calls map through HttpResultFunc, so callbacks receive the reply types as received.
 */
package com.fenvonix.im.http.apiMethods;

import android.text.TextUtils;

import com.fenvonix.im.base.BaseMethods;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.ServiceGenerator;
import com.fenvonix.im.http.ServiceGeneratorFile;
import com.fenvonix.im.http.apiService.UploadFileService;
import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.bean.UploadImgForChatBean;

import rx.functions.Action1;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadFileMethods extends BaseMethods{
    private UploadFileService service;
    /**
     * Holds only the ServiceGeneratorFile instance; the (mUrl, userId) getter never stores
     * anything here.
     */
    private static volatile UploadFileMethods instance;

    public UploadFileMethods() {
        service = ServiceGeneratorFile.createService(UploadFileService.class);
    }

    public UploadFileMethods(String mUrl, String userId) {
        service = ServiceGenerator.createFileService(UploadFileService.class, mUrl, userId);
    }

    /**
     * Double-checked locking, so concurrent first calls still produce a single cached instance.
     */
    public static UploadFileMethods getInstance() {
        if (instance == null) {
            synchronized (UploadFileMethods.class) {
                if (instance == null) {
                    instance = new UploadFileMethods();
                }
            }
        }
        return instance;
    }

    public static UploadFileMethods getInstance(String mUrl, String userId) {
        return new UploadFileMethods(mUrl, userId);
    }

    public void uploadPicture(File file, BaseView baseView, Action1<ResposeBody> callback) {
        // The whole file becomes the request body, under the media type parsed from the string
        // shown. uploadVoice builds its body the same way.
        RequestBody image=RequestBody.create(MediaType.parse("multipark/form-data"),file);
        toSubscribe(service.uploadImg(image),baseView,callback);
    }
    public void uploadVoice(File file, BaseView baseView, Action1<ResposeBody> callback) {
        RequestBody image=RequestBody.create(MediaType.parse("multipark/form-data"),file);
        toSubscribe(service.uploadVoice(image),baseView,callback);
    }
    public void uploadImgForChat(File file, String userId, String chatId, BaseView baseView, Action1<UploadImgForChatBean> callback){
        RequestBody image=RequestBody.create(MediaType.parse("multipark/form-data"),file);
        // The gif test uses the absolute path in lower case, so a.GIF and a.gif both take the gif
        // endpoint while a.png takes the normal one. The body is built before this choice and is
        // the same for both endpoints.
        String filePath = file.getAbsolutePath();
        if (!TextUtils.isEmpty(filePath) && filePath.toLowerCase().endsWith(".gif")) {
            //聊天室发送gif图所用的接口
            toSubscribe(service.uploadImgForChatOfGif(image,userId,chatId),baseView,false,callback);
        } else {
            toSubscribe(service.uploadImgForChat(image,userId,chatId),baseView,false,callback);
        }
    }
    public void uploadAvatarNew(RequestBody requestBody, BaseView baseView, Action1<ResposeBody> callback){
        toSubscribe(service.uploadAvatarNew(requestBody),baseView,callback);
    }
    public void uploadFileVoice(RequestBody requestBody, BaseView baseView, Action1<ResposeBody> callback){
        // The chat-side uploads (this one, uploadFileImg, uploadFileGifImg and uploadImgForChat)
        // use the view overload with false. uploadPicture, uploadVoice and uploadAvatarNew use the
        // plain view overload.
        toSubscribe(service.uploadFileVoice(requestBody),baseView,false,callback);
    }
    public void uploadFileImg(RequestBody requestBody, String userId,String baseHandlerType,BaseView baseView, Action1<UploadImgForChatBean> callback){
        // baseHandlerType is forwarded unchanged together with the user id.
        toSubscribe(service.uploadFileImg(requestBody,userId,baseHandlerType),baseView,false,callback);
    }
    public void uploadFileGifImg(RequestBody requestBody,String userId, BaseView baseView, Action1<ResposeBody> callback){
        toSubscribe(service.uploadFileGifImg(requestBody,userId),baseView,false,callback);
    }
}
