/*
 * Turns chat-screen actions on red packets, red-pack games, group game and mute settings, contacts
 * and chat media into server calls. Each call is paired with a small Action1 callback in this
 * package that casts the result and pushes it into one of the presenter's view fields. Each
 * constructor sets the context and one view, so a method works only on a presenter built with the
 * view its request and callback use. Game sends, grabs, luck settings and uploads are signed: a
 * {"data": {...}} body is built first, then an MD5 over method, URL, timestamp, body length, key
 * hash and timestamp-plus-token hash goes with the timestamp to the API factory.
 */
package com.fenvonix.im.ui.chat.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.http.apiMethods.UploadFileMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatPresenter implements ChatContract.Presenter {

    private ModelImpl model;

    /**
     * Used to reach AccountManager2 for the token, app key and account, and as the dialog's
     * context, so it must be an Activity context when showSetPayPasswordDialog runs.
     */
    Context context;

    /**
     * Each view field below is set only by its matching constructor and stays null otherwise;
     * callbacks in this package read these fields directly.
     */
    ChatContract.ToastView toastView;

    ChatContract.ErrorReportView errorReportView;

    ChatContract.MessageView messageView;

    ChatContract.ThunderHistoryView thunderHistoryView;

    ChatContract.GroupDetailView groupDetailView;

    ChatContract.PackDetailView packDetailView;

    ChatContract.RefreshView refreshView;

    ChatContract.PackRecordView packRecordView;

    ChatContract.ResultTextView resultTextView;

    ChatContract.PhoneAddressView phoneAddressView;

    ChatContract.ThunderListView thunderListView;

    ChatContract.GroupForbidView groupForbidView;

    /**
     * Chat message view: handed to the pack check, pay-password check, grab, game check, game grab
     * and upload requests, and read by the game-check and game-grab callbacks.
     */
    ChatContract.ChatMessageView view;

    ChatContract.LuckGameView luckGameView;

    ChatContract.ThunderGrabView thunderGrabView;

    ChatContract.TipView tipView;

    ChatContract.SendResultView sendResultView;

    ChatContract.ThunderSendView thunderSendView;

    ChatContract.ThunderSendMessageView thunderSendMessageView;

    /**
     * Constructors differ only in which view they keep. Overloads are picked by argument type, so
     * a view class that implements two ChatContract interfaces needs a cast to select one, and
     * only that interface's field is set.
     */
    public ChatPresenter(ChatContract.ResultTextView resultTextView, Context context) {
        super();
        this.resultTextView = resultTextView;
        this.context = context;
        model = new ModelImpl(context);
    }

    public ChatPresenter(Context context2, ChatContract.TipView tipView2) {
        super();
        context = context2;
        tipView = tipView2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ErrorReportView errorReportView2, Context context2) {
        super();
        errorReportView = errorReportView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(Context context2, ChatContract.ChatMessageView view2) {
        super();
        context = context2;
        view = view2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(Context context2, ChatContract.PackDetailView packDetailView2) {
        super();
        context = context2;
        packDetailView = packDetailView2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.PackRecordView packRecordView2, Context context2) {
        super();
        packRecordView = packRecordView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(Context context2, ChatContract.PhoneAddressView phoneAddressView2) {
        super();
        context = context2;
        phoneAddressView = phoneAddressView2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ToastView toastView2, Context context2) {
        super();
        toastView = toastView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(Context context2, ChatContract.RefreshView refreshView2) {
        super();
        context = context2;
        refreshView = refreshView2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ThunderGrabView thunderGrabView2, Context context2) {
        super();
        thunderGrabView = thunderGrabView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ThunderSendMessageView view2, Context context2) {
        super();
        thunderSendMessageView = view2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.MessageView messageView2, Context context2) {
        super();
        messageView = messageView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ThunderHistoryView thunderHistoryView2, Context context2) {
        super();
        thunderHistoryView = thunderHistoryView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ThunderListView thunderListView2, Context context2) {
        super();
        thunderListView = thunderListView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.ThunderSendView thunderSendView2, Context context2) {
        super();
        thunderSendView = thunderSendView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.GroupDetailView groupDetailView2, Context context2) {
        super();
        groupDetailView = groupDetailView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.SendResultView resultView2, Context context2) {
        super();
        sendResultView = resultView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.LuckGameView luckGameView2, Context context2) {
        super();
        luckGameView = luckGameView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    public ChatPresenter(ChatContract.GroupForbidView groupForbidView2, Context context2) {
        super();
        groupForbidView = groupForbidView2;
        context = context2;
        model = new ModelImpl(context2);
    }

    /**
     * Read from AccountManager2 on each call rather than cached, so a signed method that calls it
     * for both the body and the signature uses the current token each time.
     */
    private String getToken() {
        return AccountManager2.getInstance(context).getToken();
    }

    @Override
    public void sendRedPack(String user, String groupNo, String money, String number, String remark, String roomName, String type, String password, String mine, String total, String thunderType) {
        // Result goes to RedPackSendCallback, which shows the new pack id through errorReportView,
        // so this needs the ErrorReportView constructor.
        ChatApiMethods.getInstance().sendRedPack(user, groupNo, money, number, remark, roomName, type, password, mine, total, thunderType, this.errorReportView, new RedPackSendCallback(this));
    }

    @Override
    public void checkRedPack(String user, String groupNo, String packId) {
        ChatApiMethods api = ChatApiMethods.getInstance();
        // Unlike the record queries below, these pack calls send no token; the chat message view
        // is the one handed to the API.
        api.checkPackAuth(user, groupNo, packId, view, new ResponseForwarder(this));
    }

    @Override
    public void checkHavePayPasswd(String user, String groupNo, boolean flag) {
        ChatApiMethods api = ChatApiMethods.getInstance();
        // flag is not sent; it is carried to PayPasswdCheckCallback for use when the reply
        // arrives.
        api.checkHavePayPasswd(user, groupNo, view, new PayPasswdCheckCallback(this, flag));
    }

    @Override
    public void grabPack(String user, String groupNo, String packId, String type) {
        ChatApiMethods api = ChatApiMethods.getInstance();
        api.grapPack(user, groupNo, packId, type, view, new ResponseCallback(this));
    }

    @Override
    public void getPackDetail(String user, String groupNo, String packId) {
        ChatApiMethods api = ChatApiMethods.getInstance();
        api.getPackDetail(user, groupNo, packId, packDetailView, new PackDetailCallback(this));
    }

    @Override
    public void getReceiveRecords(String user, int page) {
        ChatApiMethods api = ChatApiMethods.getInstance();
        String token = getToken();
        // page is sent as text, e.g. 2 becomes "2"; the current token goes along, and
        // ReceiveRecordCallback handles the reply for packRecordView.
        api.packReceivedList(user, token, String.valueOf(page), packRecordView, new ReceiveRecordCallback(this));
    }

    @Override
    public void getSendRecords(String user, int page) {
        ChatApiMethods api = ChatApiMethods.getInstance();

        String token = getToken();
        // Same shape as getReceiveRecords, but for sent packs and with SendRecordCallback.
        api.packSendList(user, token, String.valueOf(page), packRecordView, new SendRecordCallback(this));
    }

    @Override
    public void addFriendFromContacts(String user, String phones) {
        // phones is forwarded unchanged as a single string.
        ChatApiMethods.getInstance().addFriendFromContacts(user, this.getToken(), phones, this.phoneAddressView, new PhoneAddressCallback(this));
    }

    @Override
    public void inviteContact(String user, String phone, String name) {
        ChatApiMethods api = ChatApiMethods.getInstance();

        String token = getToken();
        // Reply goes to RefreshCallback; phoneAddressView is the view handed to the API.
        api.invitedFriend(user, token, phone, name, phoneAddressView, new RefreshCallback(this));
    }

    @Override
    public void getGroupTotalNum(String groupNo) {
        GroupApiMethods api = GroupApiMethods.getInstance();
        // No view goes with this request; GroupTotalNumCallback shows the member total through
        // errorReportView.
        api.getGroupTotalNum(groupNo, new GroupTotalNumCallback(this));
    }

    @Override
    public void setMsgDisturb(String user, String groupNo, String type, String status) {
        // Uses the getInstance9090 factory instance; MsgDisturbCallback discards the reply.
        ChatApiMethods api = ChatApiMethods.getInstance9090();
        api.setMsgDistrub(user, groupNo, type, status, new MsgDisturbCallback(this));
    }

    @Override
    public void getMsgDisturb(String user, String groupNo, String type) {
        ChatApiMethods api = ChatApiMethods.getInstance9090();
        // StatusCallback shows the status on tipView, falling back to resultTextView.
        api.getMsgDistrub(user, groupNo, type, new StatusCallback(this));
    }

    @Override
    public void sendRedPackGame(String user, String groupName, String money, String remark, String payPwd, String type, String redPackTotal, BaseView view) {
        // The body is finished before signing because the signature includes the body's character
        // count.
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/red/send/v1";
        String timestamp = CommonUtils.getTimeStamp();
        JSONObject data = new JSONObject();

        data.put("user", user);
        data.put("url", url);
        data.put("groupNo", groupName);
        data.put("money", money);
        data.put("remark", remark);
        String token = getToken();
        data.put("token", token);
        // The password is hashed in layers: MD5 of the password, upper-cased, plus MD5 of the app
        // key plus the timestamp, all hashed again. The value differs for each timestamp, so it
        // must use the same timestamp that is passed to getInstanceGroupGame.
        data.put("payPwd", CommonUtils.md5((CommonUtils.md5(payPwd).toUpperCase() + CommonUtils.md5(key) + timestamp)));
        data.put("type", type);
        // Key spelled as the server reads it; it carries redPackTotal.
        data.put("redPackTotle", redPackTotal);
        JSONObject wrapper = new JSONObject();

        wrapper.put("data", data);
        // Serialized once here; json.length() counts characters of this string, so adding a field
        // after this line would make the signed length differ from the sent body. For example, a
        // 180-character body puts "180" into the signed string right after the timestamp.
        String json = wrapper.toJSONString();

        // request signature: method, url, timestamp, body length, key hash and hash of timestamp + token
        String sign = "POST" + url + timestamp + json.length() + CommonUtils.md5(key) + CommonUtils.md5(timestamp + getToken());
        // Only the MD5 of the signature string is logged and sent, never the string itself.
        Logger.logDebug("sign md5: " + CommonUtils.md5(sign));
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        // Timestamp and signature go to the factory instance; SendRedPackGameCallback routes the
        // reply by the type of the passed view.
        ChatApiMethods.getInstanceGroupGame(timestamp, CommonUtils.md5(sign)).sendRedPackNN(body, view, new SendRedPackGameCallback(this, view));
    }

    @Override
    public void checkRedPackGame(String user, String groupNo) {
        String timestamp = CommonUtils.getTimeStamp();
        // Unsigned: an empty signature goes with a fresh timestamp, and CheckRedPackGameCallback
        // hands every reply to view.showFailure.
        ChatApiMethods.getInstanceGroupGame(timestamp, "").checkRedPackGame(user, groupNo, view, new CheckRedPackGameCallback(this));
    }

    @Override
    public void grabRedPackGame(String user, String groupNo, String redId, String type) {
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/red/robRed/v1";
        String timestamp = CommonUtils.getTimeStamp();
        JSONObject data = new JSONObject();

        data.put("user", user);
        data.put("url", url);
        data.put("redId", redId);
        data.put("groupNo", groupNo);
        data.put("token", this.getToken());
        data.put("type", type);
        JSONObject wrapper = new JSONObject();

        wrapper.put("data", data);
        String json = wrapper.toJSONString();

        // Same signature recipe as sendRedPackGame, computed over this body, which has no payPwd.
        String sign = "POST" + url + timestamp + json.length() + CommonUtils.md5(key) + CommonUtils.md5(timestamp + this.getToken());
        // A type equal to CODE_SIX uses the result endpoint, whose callback also passes the
        // BeanHuNanResult data. Any other type, including null or empty, uses grepRedPackGame,
        // whose callback passes null data.
        if (!TextUtils.isEmpty(type) && AppConstants.CODE_SIX.equals(type)) {
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json);
            ChatApiMethods.getInstanceGroupGame(timestamp, CommonUtils.md5(sign)).grepRedPackGameResult(body, view, new GrepRedPackGameResultCallback(this));
        } else {
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json);
            ChatApiMethods.getInstanceGroupGame(timestamp, CommonUtils.md5(sign)).grepRedPackGame(body, view, new GrepRedPackGameCallback(this));
        }
    }

    @Override
    public void updateGameCaiSetting(String user, String groupNo, String state, String value) {
        ChatApiMethods api = ChatApiMethods.getInstance9090();
        api.updateGameCaiSetting(user, groupNo, state, value, thunderListView, new CaiSettingCallback(this));
    }

    @Override
    public void saveGameSetting(String user, String groupNo, String price, String count, String type, String money, BaseView view) {
        // Only the request gets the JID name from CommonUtils.getJidName; GroupSettingUpdater
        // receives the full user along with the other settings.
        ChatApiMethods.getInstance9090().updateGameGroupSetting(CommonUtils.getJidName(user), groupNo, price, count, type, money, view, new GroupSettingUpdater(this, user, price, groupNo, count, type, view));
    }

    @Override
    public void getGameThunderManySetting(String user, BaseView view) {
        // The passed view goes both to the API and to ThunderListDispatcher.
        ChatApiMethods.getInstance9090().getGameThunderManySetting(user, view, new ThunderListDispatcher(this, view));
    }

    @Override
    public void updateThunderManySetting(String user, String groupNo, String money, String price, String count, String type, String num, String thunderType) {
        // user is not sent; only RedPackAmountUpdater gets it, along with thunderType, and
        // thunderGrabView is the view handed to the API.
        ChatApiMethods.getInstance9090().updateThunderManySetting(groupNo, money, price, count, type, num, thunderType, thunderGrabView, new RedPackAmountUpdater(this, user, thunderType));
    }

    @Override
    public void sendRedThunderMany(String user, String groupNo, String price, String remark, String payPwd, String type, String buriedMiner, String buriedNumber, BaseView view) {
        // Signed like sendRedPackGame, with price sent as "money", buriedMiner as "buriedMine" and
        // buriedNumber as "redPackTotle".
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/red/send/v1";
        String timestamp2 = CommonUtils.getTimeStamp();
        JSONObject data = new JSONObject();

        data.put("user", user);
        data.put("url", url);
        data.put("groupNo", groupNo);
        data.put("money", price);
        data.put("remark", remark);
        data.put("token", this.getToken());
        data.put("payPwd", CommonUtils.md5((CommonUtils.md5(payPwd).toUpperCase() + CommonUtils.md5(key) + timestamp2)));
        data.put("type", type);
        data.put("buriedMine", buriedMiner);
        data.put("redPackTotle", buriedNumber);
        JSONObject wrapper = new JSONObject();

        wrapper.put("data", data);
        String json = wrapper.toJSONString();

        String sign = "POST" + url + timestamp2 + json.length() + CommonUtils.md5(key) + CommonUtils.md5(timestamp2 + getToken());
        Logger.logDebug("sign md5: " + CommonUtils.md5(sign));
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        // Reply goes to SendThunderManyCallback together with the passed view.
        ChatApiMethods.getInstanceGroupGame(timestamp2, CommonUtils.md5(sign)).sendRedThunderMany(body, view, new SendThunderManyCallback(this, view));
    }

    @Override
    public void getThunderManyResult(String redId) {
        String timestamp = CommonUtils.getTimeStamp();
        // Unsigned like checkRedPackGame; TextForwarder handles the reply for
        // thunderSendMessageView.
        ChatApiMethods.getInstanceGroupGame(timestamp, "").getThunderManyResult(redId, thunderSendMessageView, new TextForwarder(this));
    }

    @Override
    public void updateGameCowSetting(String user, String groupNo, String setting) {
        // Reply goes to CowSettingCallback; thunderHistoryView is the view handed to the API.
        ChatApiMethods.getInstance9090().updateGameCowSetting(user, groupNo, setting, this.thunderHistoryView, new CowSettingCallback(this));
    }

    @Override
    public void updateGameHuNanSetting(String user, String name, String groupNo, String state) {
        // groupDetailView is handed to the API and HuNanSettingCallback handles the reply.
        ChatApiMethods.getInstance9090().updateGameHuNanSetting(user, groupNo, state, groupDetailView, new HuNanSettingCallback(this));
    }

    @Override
    public void getGroupDetail(String user, String groupNo) {
        // The JID name from CommonUtils.getJidName is sent rather than the raw user;
        // GroupDetailForwarder handles the reply.
        GroupApiMethods.getInstance().getGroupDetail(CommonUtils.getJidName(user), groupNo, this.groupDetailView, new GroupDetailForwarder(this));
    }

    @Override
    public void checkIsCreateLuckGame(String groupNo, BaseView view) {
        String timestamp = CommonUtils.getTimeStamp();
        // Unsigned check; LuckGameDispatcher gets the passed view to route the reply.
        ChatApiMethods.getInstanceGroupGame(timestamp, "").checkIsCreateLuckGame(groupNo, view, new LuckGameDispatcher(this, view));
    }

    @Override
    public void getGameLuckType() {
        String timestamp = CommonUtils.getTimeStamp();
        // Fetches game types for luckGameView through GameTypeForwarder, unsigned.
        ChatApiMethods.getInstanceGroupGame(timestamp, "").getGameLuckType(this.luckGameView, new GameTypeForwarder(this));
    }

    @Override
    public void updateGameLuckSetting(String roomName, String groupNo, String state, String game, String number, String gameType, String userId) {
        // Signed save of a group luck game: roomName goes as "user", groupNo as "roomMark", game
        // as "typeId", number as "typeName" and gameType as "way".
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/save/group/game/v1";
        String timestamp = CommonUtils.getTimeStamp();
        JSONObject data = new JSONObject();

        data.put("user", roomName);
        data.put("url", url);
        data.put("token", this.getToken());
        data.put("roomMark", groupNo);
        data.put("state", state);
        data.put("typeId", game);

        try {
            // typeName is URL-encoded as UTF-8, e.g. "a b" becomes "a+b"; the raw value is the
            // fallback, though every Java platform must support UTF-8.
            data.put("typeName", URLEncoder.encode(number, "UTF-8"));
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
            Logger.logError("ChatPresenter 转码出错：" + unsupportedEncodingException);
            data.put("typeName", number);
        }

        data.put("way", gameType);
        // "id" is sent only when userId is neither null nor empty.
        if (!TextUtils.isEmpty(userId)) {
            data.put("id", userId);
        }

        JSONObject wrapper = new JSONObject();
        wrapper.put("data", data);
        String json = wrapper.toJSONString();
        // Signed over the final body, so the optional id also changes the signed length.
        String sign = "POST" + url + timestamp + json.length() + CommonUtils.md5(key) + CommonUtils.md5(timestamp + getToken());

        Logger.logDebug("sign md5: " + CommonUtils.md5(sign));
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        // GameViewRefresher handles the reply; luckGameView is the view handed to the API.
        ChatApiMethods.getInstanceGroupGame(timestamp, CommonUtils.md5(sign)).updateGameLuckSetting(body, luckGameView, new GameViewRefresher(this));
    }

    @Override
    public void getLuckyTurntable(String groupNo) {
        // Turntable read and update use the getInstance9090 factory instance and luckGameView,
        // with GameRuleForwarder and GameRuleRefresher handling replies.
        ChatApiMethods.getInstance9090().getLuckyTurntable(groupNo, luckGameView, new GameRuleForwarder(this));
    }

    @Override
    public void updateLuckyTurntable(String groupNo, String state) {
        ChatApiMethods.getInstance9090().updateLuckyTurntable(groupNo, state, luckGameView, new GameRuleRefresher(this));
    }

    @Override
    public void updateGroupForbid(String isGag, String roomName) {
        // isGag is also kept in GroupForbidUpdatedCallback for when the reply arrives.
        ChatApiMethods.getInstance9090().updateGroupForbid(isGag, roomName, groupForbidView, new GroupForbidUpdatedCallback(this, isGag));
    }

    @Override
    public void findGroupForbid(String groupNo, BaseView view) {
        // GroupForbidCallback gets the passed view for routing.
        ChatApiMethods.getInstance9090().findGroupForbid(groupNo, view, new GroupForbidCallback(this, view));
    }

    @Override
    public void uploadVoice(String filePath, String jid, String messageId, ChatRecordDb chatRecord) {
        // Uploads a voice file as multipart: a "file" part named chat_voice.amr and a "data" part
        // holding the JSON. The logged-in account, not a parameter, is sent as user.
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTP_SERVER_BASE_URL + "fileServer/upload/voice";
        String timestamp = CommonUtils.getTimeStamp();
        String account = AccountManager2.getInstance(this.context).getAccount();
        JSONObject data = new JSONObject();
        data.put("user", account);
        data.put("url", url);
        data.put("token", this.getToken());
        JSONObject wrapper = new JSONObject();
        wrapper.put("data", data);
        String json = wrapper.toJSONString();

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipark/form-data"), new File(filePath));
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "chat_voice.amr", fileBody).addFormDataPart("data", json).build();
        String sign = "";
        try {
            // Unlike the JSON requests, the signed length is body.contentLength(), the byte count
            // of the whole multipart body including boundaries and the file. That call may throw
            // IOException, in which case sign stays empty and the upload still goes out.
            sign = "POST" + url + timestamp + body.contentLength() + CommonUtils.md5(key) + CommonUtils.md5(timestamp + getToken());

            long len = body.contentLength();
            Logger.logError("ChatPresenter length: " + len);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("ChatPresenter updateAvatarNew 签名出错：" + e);
        }
        // SaveChatRecordCallback keeps the path, jid, message id and record for handling the
        // reply.
        UploadFileMethods.getInstance(timestamp, CommonUtils.md5(sign)).uploadFileVoice(body, this.view, new SaveChatRecordCallback(this, filePath, jid, messageId, chatRecord));
    }

    @Override
    public void uploadImage(ChatRecordDb chatRecord, File file, String jid, String messageId, String fileName) {
        // Same upload flow as uploadVoice, with the caller's fileName on the file part; jid and
        // messageId also go to uploadFileImg.
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTP_SERVER_BASE_URL + "fileServer/upload/image";
        String timestamp = CommonUtils.getTimeStamp();
        String account = AccountManager2.getInstance(this.context).getAccount();
        JSONObject data = new JSONObject();

        data.put("user", account);
        data.put("url", url);
        data.put("token", this.getToken());
        JSONObject wrapper = new JSONObject();

        wrapper.put("data", data);
        String json = wrapper.toJSONString();

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipark/form-data"), file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", fileName, fileBody).addFormDataPart("data", json).build();
        String sign = "";

        try {
            sign = "POST" + url + timestamp + body.contentLength() + CommonUtils.md5(key) + CommonUtils.md5(timestamp + this.getToken());

            long len = body.contentLength();
            Logger.logError("ChatPresenter length: " + len);
        } catch (Exception e0) {
            e0.printStackTrace();
            Logger.logError("ChatPresenter updateAvatarNew 签名出错：" + e0);
        }

        // UploadImageCallback receives the chat record to handle the reply.
        UploadFileMethods.getInstance(timestamp, CommonUtils.md5(sign)).uploadFileImg(body, jid, messageId, this.view, new UploadImageCallback(this, chatRecord));
    }

    @Override
    public void uploadGif(ChatRecordDb chatRecord, File file, String jid, String messageId) {
        // Same upload flow with the fixed part name chat_img.gif; messageId goes to
        // uploadFileGifImg and ChatRecordCallback gets the record.
        String key = AccountManager2.getInstance(this.context).getAppKey();
        String url = AppConstants.HTTP_SERVER_BASE_URL + "fileServer/upload/voice";
        String timestamp = CommonUtils.getTimeStamp();
        String account = AccountManager2.getInstance(this.context).getAccount();
        JSONObject data = new JSONObject();
        data.put("user", account);
        data.put("url", url);
        data.put("token", getToken());
        JSONObject wrapper = new JSONObject();
        wrapper.put("data", data);
        String json = wrapper.toJSONString();

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipark/form-data"), file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "chat_img.gif", fileBody).addFormDataPart("data", json).build();
        String sign = "";
        try {
            sign = "POST" + url + timestamp + body.contentLength() + CommonUtils.md5(key) + CommonUtils.md5(timestamp + getToken());
        } catch (Exception e0) {
            e0.printStackTrace();
            Logger.logError("ChatPresenter uploadFileGifImg 签名出错：" + e0);
        }

        UploadFileMethods.getInstance(timestamp, CommonUtils.md5(sign)).uploadFileGifImg(body, messageId, view, new ChatRecordCallback(this, chatRecord));
    }

    /**
     * Empty: the presenter keeps no subscriptions to start or release.
     */
    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Package-private and final so callbacks in this package can open it. Asks the user to set a
     * payment password, with SetPasswordClickListener on the confirm button and a plain dismiss on
     * cancel; it must run on the main thread.
     */
    final void showSetPayPasswordDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("还未设置支付密码，是否去设置？").setPositiveButton("去设置", new SetPasswordClickListener(this)).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        // getButton returns a button only after show() has created the dialog, so the cancel color
        // is set afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }
}
