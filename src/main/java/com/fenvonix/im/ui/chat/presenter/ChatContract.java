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

    /**
     * showPhoneAddresses receives PhoneAddressCallback's list as it is, with no null check.
     */
    public interface PhoneAddressView extends BaseView {
        void showPhoneAddresses(List<PhoneAddressBean> addresses);

        void onFriendInvited();
    }

    /**
     * The record callbacks call these methods only with non-null beans. A null result never
     * reaches the view.
     */
    public interface PackRecordView extends BaseView {
        void showSendRecords(PackSendRecordBean result);

        void showReceiveRecords(ReceiveRecordBean result);
    }

    public interface PackDetailView extends BaseView {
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
         * Receives the whole BaseResponse wrapping the rule list, not just the list.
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
        void showGroupForbid(BeanGroupForbid result);

        void onGroupForbidUpdated(String error);
    }

    /**
     * The main chat view. The GroupForbid, SaveChatRecord, UploadImage, ChatRecord and Response
     * callbacks all reach it through presenter.view.
     */
    public interface ChatMessageView extends BaseView {

        void showResponse(BaseResponse result);

        void showLuckGameCreated(BeanIsCreateLuckGame result);

        /**
         * body may be null: ResponseCallback always passes null here.
         */
        void showHuNanResult(BaseResponse result, BeanHuNanResult body);

        void showGroupForbid(BeanGroupForbid result);

        /**
         * SaveChatRecordCallback passes its first, second and third strings as chatId, chatType
         * and uri, in that order.
         */
        void showRecordSaved(ResposeBody result, String chatId, String chatType, String uri, ChatRecordDb chatRecordDb);

        /**
         * The record comes first and the server body second, the reverse of showRecordSaved.
         */
        void showRecordUploaded(ChatRecordDb chatRecordDb, ResposeBody result);

        /**
         * Pairs the local record with the server's upload result for the same image.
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
     * Almost every parameter is a String, including counts and amounts such as count and amount2.
     * The compiler will not catch arguments passed in the wrong order.
     */
    public interface Presenter extends BasePresenter {
        void getReceiveRecords(String chatType, int gid);

        void getGroupTotalNum(String observer);

        void getGameThunderManySetting(String observer, BaseView view);

        void getGameLuckType();

        void addFriendFromContacts(String observer, String content);

        void checkRedPack(String chatType, String observer, String content);

        void uploadVoice(String observer, String chatType, String recordType, ChatRecordDb record);

        void uploadGif(ChatRecordDb chatRecordDb, File file, String fileType, String chatType);

        void uploadImage(ChatRecordDb chatRecordDb, File file, String tag, String fileType, String chatType);

        void grabPack(String chatType, String from, String to, String content);

        /**
         * Seven String parameters. A swapped to and from, or count and imei, still compiles.
         */
        void updateGameLuckSetting(String chatType, String from, String to, String name, String count, String imei, String location);

        void saveGameSetting(String chatType, String from, String to, String name, String count, String imei, BaseView view);

        void sendRedPackGame(String chatType, String from, String to, String name, String count, String imei, String location, BaseView view);

        /**
         * Eleven String parameters in a fixed order, from lottery through rule. Keep callers in
         * exactly this order, because any swap still compiles.
         */
        void sendRedPack(String lottery, String from, String to, String play0, String play1, String numbers, String odds, String firstOption, String secondOption, String name, String rule);


        void updateThunderManySetting(String from, String id, String name, String person, String amount2, String message, String extra, String chatType);

        void sendRedThunderMany(String from, String id, String name, String person, String amount2, String message, String extra, String chatType, BaseView view);

        void getSendRecords(String chatType, int position);

        void getThunderManyResult(String path);

        void checkIsCreateLuckGame(String path, BaseView view);

        void getLuckyTurntable(String observer);

        void findGroupForbid(String observer, BaseView view);

        void checkRedPackGame(String observer, String message);

        void getPackDetail(String gid, String title, String observer);

        void setMsgDisturb(String observer, String message, String from, String to);

        void getGroupDetail(String from, String to);

        void inviteContact(String observer, String gid, String title);

        void grabRedPackGame(String observer, String gid, String lotteryId, String uri);

        void updateGroupForbid(String gid, String name);

        void updateGameCowSetting(String from, String to, String observer);

        void updateGameHuNanSetting(String gid, String name, String location, String observer);

        void updateLuckyTurntable(String path, String observer);

        void getMsgDisturb(String gid, String title, String observer);

        void updateGameCaiSetting(String observer, String gid, String lotteryId, String uri);

        void checkHavePayPasswd(String gid, String title, boolean isForbid);
    }
}
