/*
 * View and presenter contracts for the chat screens. Each view interface extends BaseView and
 * names the calls a screen receives when a request finishes. The callbacks in this package make
 * those calls, mostly through a view field of the presenter picked for each kind of result.
 * Presenter lists the requests; most take plain Strings, and some take a BaseView naming the
 * screen that should get the result.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BasePresenter;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.BeanGameLuckRuleSetting;
import com.fenvonix.im.model.bean.BeanGameLuckType;
import com.fenvonix.im.model.bean.BeanGroupForbid;
import com.fenvonix.im.model.bean.BeanHuNanResult;
import com.fenvonix.im.model.bean.BeanIsCreateLuckGame;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.PackDetailBean;
import com.fenvonix.im.model.bean.PackSendRecordBean;
import com.fenvonix.im.model.bean.PhoneAddressBean;
import com.fenvonix.im.model.bean.ReceiveRecordBean;
import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.bean.SendThunderManyBean;
import com.fenvonix.im.model.bean.ThunderManyBean;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.db.ChatRecordDb;

import java.io.File;
import java.util.List;

/**
 * Description: 聊天请求接口
 */
public class ChatContract {

    public interface PhoneAddressView extends BaseView {
        /**
         * PhoneAddressCallback passes the list here as it was received, with no null check.
         */
        void showPhoneAddresses(List<PhoneAddressBean> addresses);

        void onFriendInvited();
    }

    public interface PackRecordView extends BaseView {
        /**
         * SendRecordCallback calls this only with a non-null bean, so a bean from that callback is
         * never null.
         */
        void showSendRecords(PackSendRecordBean result);

        /**
         * ReceiveRecordCallback also drops null beans before it calls this.
         */
        void showReceiveRecords(ReceiveRecordBean result);
    }

    public interface PackDetailView extends BaseView {
        /**
         * PackDetailCallback forwards its result here with no null check, so bean may be null.
         */
        void showPackDetail(PackDetailBean bean);
    }

    public interface ToastView extends BaseView {
        void showPackSent(String message);
    }

    public interface ResultTextView extends BaseView {
        void showResultText(String result);
    }

    public interface TipView extends BaseView {
        void showTip(String tip);
    }

    public interface RefreshView extends BaseView {
        void onRefreshFinish();
    }

    public interface ThunderGrabView extends BaseView {
        void showGrabbed(List<ThunderManyBean> result);

        void onGrabStart();
    }

    public interface ThunderSendMessageView extends BaseView {
        void showSendResult(SendThunderManyBean result);

        void showSendError(String errorMessage);
    }

    public interface MessageView extends BaseView {
        void showMessage(String message);
    }

    public interface ThunderHistoryView extends BaseView {
        void showThunderHistory(List<ThunderManyBean> data);

        void onThunderLoaded();
    }

    public interface ThunderListView extends BaseView {
        void showThunders(List<ThunderManyBean> result);

        void onThunderStart();
    }

    public interface GroupDetailView extends BaseView {
        void showGroupDetail(GroupDetailBean result);

        void showThunderRecords(List<ThunderManyBean> result);

        void hideGroupDetail();
    }

    public interface ThunderSendView extends BaseView {
        void showThunderSent(SendThunderManyBean result);

        void showThunderList(List<ThunderManyBean> result);
    }

    public interface LuckGameView extends BaseView {
        void showLuckGameCreated(BeanIsCreateLuckGame result);

        void showLuckTypes(List<BeanGameLuckType> result);

        /**
         * Receives the whole BaseResponse wrapper rather than the unwrapped list, so the
         * implementer reads the rule list out of it.
         */
        void showLuckRules(BaseResponse<List<BeanGameLuckRuleSetting>> result);

        void onLuckGameStart();

        void onLuckGameEnd();
    }

    public interface SendResultView extends BaseView {
        void showSendSuccess(String result);
    }

    /**
     * GroupForbidCallback uses this view only when the requesting view is not a ChatMessageView.
     * GroupForbidUpdatedCallback reports through onGroupForbidUpdated.
     */
    public interface GroupForbidView extends BaseView {
        /**
         * GroupForbidCallback also skips this when the presenter's groupForbidView is null,
         * because instanceof is false for null.
         */
        void showGroupForbid(BeanGroupForbid result);

        /**
         * The flag arrives as the String that was given to GroupForbidUpdatedCallback, not as a
         * parsed boolean.
         */
        void onGroupForbidUpdated(String isGag);
    }

    public interface ChatMessageView extends BaseView {

        void showResponse(BaseResponse result);

        void showLuckGameCreated(BeanIsCreateLuckGame result);

        /**
         * ResponseCallback always passes null as body, so implementers must handle a null body
         * alongside the response.
         */
        void showHuNanResult(BaseResponse result, BeanHuNanResult body);

        /**
         * GroupForbidCallback calls this when the BaseView it was built with is a ChatMessageView.
         * It delivers through the presenter's view field, not through that BaseView.
         */
        void showGroupForbid(BeanGroupForbid result);

        /**
         * SaveChatRecordCallback fills chatId, chatType and uri from its three stored strings in
         * constructor order, so those strings must be given to it in that order.
         */
        void showRecordSaved(ResposeBody result, String chatId, String chatType, String uri, ChatRecordDb chatRecordDb);

        /**
         * The record comes before the result here, the reverse of showRecordSaved.
         * ChatRecordCallback passes them in this order.
         */
        void showRecordUploaded(ChatRecordDb chatRecordDb, ResposeBody result);

        /**
         * UploadImageCallback passes the record it captured and the upload result as it was
         * received.
         */
        void showImageUploaded(ChatRecordDb chatRecordDb, UploadImgForChatBean bean);

        void onPayPasswordSet(boolean enabled);

        void showFailure(BaseResponse response);
    }

    public interface ErrorReportView extends BaseView {
        void showWarning(String message);

        void showNotice(String message);
    }

    /**
     * Almost every parameter is a String, including counts and amounts such as count and money.
     * The compiler will not catch arguments passed in the wrong order.
     */
    public interface Presenter extends BasePresenter {
        /**
         * getReceiveRecords and getSendRecords take page as an int; these are the only int
         * parameters in Presenter.
         */
        void getReceiveRecords(String user, int page);

        void getGroupTotalNum(String groupNo);

        /**
         * Takes the target screen as a plain BaseView, so the compiler does not check that it
         * implements the view interface the result needs.
         */
        void getGameThunderManySetting(String user, BaseView view);

        void getGameLuckType();

        void addFriendFromContacts(String user, String phones);

        void checkRedPack(String user, String groupNo, String packId);

        /**
         * Argument order differs between uploads. Voice takes the path first and the record last,
         * while gif and image take the record first and the File second.
         */
        void uploadVoice(String filePath, String jid, String messageId, ChatRecordDb chatRecord);

        void uploadGif(ChatRecordDb chatRecord, File file, String jid, String messageId);

        /**
         * Same order as uploadGif, with fileName added at the end.
         */
        void uploadImage(ChatRecordDb chatRecord, File file, String jid, String messageId, String fileName);

        void grabPack(String user, String groupNo, String packId, String type);

        /**
         * Seven String parameters. A swapped roomName and groupNo, or number and gameType, still compiles.
         */
        void updateGameLuckSetting(String roomName, String groupNo, String state, String game, String number, String gameType, String userId);

        void saveGameSetting(String user, String groupNo, String price, String count, String type, String money, BaseView view);

        void sendRedPackGame(String user, String groupName, String money, String remark, String payPwd, String type, String redPackTotal, BaseView view);

        /**
         * Eleven String parameters in a fixed order, from user through thunderType. Keep callers in
         * exactly this order, because any swap still compiles.
         */
        void sendRedPack(String user, String groupNo, String money, String number, String remark, String roomName, String type, String password, String mine, String total, String thunderType);


        void updateThunderManySetting(String user, String groupNo, String money, String price, String count, String type, String num, String thunderType);

        /**
         * Unlike sendRedPack, this takes a BaseView that names the screen for the result.
         */
        void sendRedThunderMany(String user, String groupNo, String price, String remark, String payPwd, String type, String buriedMiner, String buriedNumber, BaseView view);

        void getSendRecords(String user, int page);

        void getThunderManyResult(String redId);

        void checkIsCreateLuckGame(String groupNo, BaseView view);

        void getLuckyTurntable(String groupNo);

        void findGroupForbid(String groupNo, BaseView view);

        void checkRedPackGame(String user, String groupNo);

        void getPackDetail(String user, String groupNo, String packId);

        void setMsgDisturb(String user, String groupNo, String type, String status);

        void getGroupDetail(String user, String groupNo);

        void inviteContact(String user, String phone, String name);

        void grabRedPackGame(String user, String groupNo, String redId, String type);

        void updateGroupForbid(String isGag, String roomName);

        void updateGameCowSetting(String user, String groupNo, String setting);

        void updateGameHuNanSetting(String user, String name, String groupNo, String state);

        void updateLuckyTurntable(String groupNo, String state);

        void getMsgDisturb(String user, String groupNo, String type);

        void updateGameCaiSetting(String user, String groupNo, String state, String value);

        /**
         * The only Presenter request with a boolean parameter.
         */
        void checkHavePayPasswd(String user, String groupNo, boolean flag);
    }
}
