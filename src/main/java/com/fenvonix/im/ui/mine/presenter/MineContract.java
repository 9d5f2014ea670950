/*
 * Sets the contract between MinePresenter and the "me" screens. Each nested view interface extends
 * BaseView and lists the callbacks one screen receives, and Presenter lists the requests those
 * screens can start. The presenter's Rx handlers, such as BindBankCardHandler or
 * ChangePhoneHandler, check the reply code and then call back into these views, or show a toast on
 * failure.
 */
package com.fenvonix.im.ui.mine.presenter;

import android.graphics.Bitmap;

import com.fenvonix.im.base.BasePresenter;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.BankInfoBean;
import com.fenvonix.im.model.bean.MineRegionCityBean;
import com.fenvonix.im.model.bean.MineRegionCountryBean;
import com.fenvonix.im.model.bean.MineRegionProvinceBean;
import com.fenvonix.im.model.bean.OrderDetailBean;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.model.bean.RechargePaymentBean;
import com.fenvonix.im.model.bean.RecommendListBean;
import com.fenvonix.im.model.bean.WXPayBean;

import java.util.List;

/**
 * The "me" screens and MinePresenter: one view interface per screen, named as the code names
 * them (the comment says which screen implements each).
 */
public interface MineContract {

    /** AccountSecurityActivity */
    interface AccountSecurityView extends BaseView {
        void openChangePasswd();

        void showPhone(String phone);
    }

    /** AddBankActivity */
    interface AddBankView extends BaseView {
        /**
         * BindBankCardHandler calls this only after a reply with code 0; a failed bind shows a
         * toast instead.
         */
        void onBindSuccess();
    }

    /** ChangePasswdActivity */
    interface ChangePasswdView extends BaseView {
        void onPasswdChanged();
    }

    /** CheckPhoneActivity and ChangePhoneActivity */
    interface ChangePhoneView extends BaseView {
        /**
         * BitmapLoadedAction calls this with the fetched image code.
         */
        void showCodeImage(Bitmap bitmap);

        /** The phone may be bound: ask for the SMS code. */
        void requestSmsCode();

        void startCountdown();

        /** The SMS code of the phone was right. */
        void onPhoneVerified(String phone);

        /** The phone is now the account's. */
        void onPhoneBound(String phone);
    }

    /** DeleteBankCardActivity */
    interface BankCardView extends BaseView {
        /**
         * DeleteBankCardHandler calls this only when the unbind reply has code 0.
         */
        void onUnbindSuccess();
    }

    /** No screen implements it. */
    interface ThirdPartyView extends BaseView {
    }

    /** MyBankActivity */
    interface BankInfoView extends BaseView {
        void showBankInfo(BankInfoBean bean);
    }

    /** NewMessageRemindActivity */
    interface NotifyView extends BaseView {
        void setDetailChecked(String status);
    }

    /** RechargeOrderActivity */
    interface OrderView extends BaseView {
        void onPaySuccess();

        void onDeleteSuccess();
    }

    /** RechargeActivityNew, RechargeActivity, RechargeOrderActivity */
    interface OrderListView extends BaseView {
        /**
         * All three listed screens must implement this. onNoData is the only default method in the
         * contract, so only screens that act on an empty result override it.
         */
        void showOrderDetail(OrderDetailBean detail);

        /** Only the recharge screens act on it. */
        default void onNoData() {
        }
    }

    /** PackRecordActivity */
    interface PackListView extends BaseView {
        /**
         * PackListView, RechargeListView, UnbindBankView and MyBanksView declare this same
         * signature as separate types. One screen class can implement several of them without
         * conflict, and each call reaches only the view held for that type.
         */
        void showRecords(List<PackListBean.ResultBean> records);
    }

    /** PersonalInfoActivity */
    interface PaymentView extends BaseView {
        void setPhone(String phone);

        /**
         * GenderResultHandler calls this on a code-0 reply, after it has saved the gender in
         * AccountManager2.
         */
        void setGender(String gender);

        void setArea(String area);

        void onAvatarChanged(String url);

        void setNickname(String name);

        void setWxBound();

        void setQqBound();
    }

    /** RealNameActivity */
    interface RealNameView extends BaseView {
        void onRealNameSaved(String realName);
    }

    /** RechargeRecordActivity */
    interface RechargeListView extends BaseView {
        void showRecords(List<PackListBean.ResultBean> records);
    }

    /** RechargeActivityNew, RechargeActivity */
    interface TransferView extends BaseView {
        void showPayments(List<RechargePaymentBean> payments);

        void onSignResult(String orderInfo);

        void onWxPayBeanReady(WXPayBean bean);
    }

    /** MyRecommendActivity */
    interface RecommendView extends BaseView {
        void showRecommendList(RecommendListBean bean);
    }

    /** SetPasswdActivity */
    interface PasswdView extends BaseView {
        void onPasswdSetSuccess();
    }

    /** TiXianRecordActivity */
    interface AvatarView extends BaseView {
        /**
         * Uses the same record type as the showRecords views, but under a different method name.
         */
        void onRecordsLoaded(List<PackListBean.ResultBean> records);
    }

    /** SelectRegionActivity */
    interface CountryView extends BaseView {
        /**
         * CountryListHandler passes the server list here unchanged, and CityListHandler reaches
         * onCitiesLoaded the same way.
         */
        void onCountriesLoaded(List<MineRegionCountryBean> countries);

        void onProvincesLoaded(List<MineRegionProvinceBean> provinces);

        void onCitiesLoaded(List<MineRegionCityBean> cities);
    }

    /** YueRecordActivity */
    interface UnbindBankView extends BaseView {
        /**
         * BalanceListHandler calls this with the getResult() list of the loaded PackListBean.
         */
        void showRecords(List<PackListBean.ResultBean> records);
    }

    /** TransferRecordActivity */
    interface MyBanksView extends BaseView {
        void showRecords(List<PackListBean.ResultBean> records);
    }

    /** TixianActivity */
    interface WithdrawView extends BaseView {
        void onTixianSuccess(String result);
    }

    /** SettingActivity */
    interface MsgSettingView extends BaseView {
        /**
         * IsSetPasswdHandler turns a null answer into false before calling this, so isSet is true
         * only for an explicit TRUE.
         */
        void onPasswordChecked(boolean isSet);
    }

    /**
     * Holds the requests the screens start; their results return through the presenter's Rx
     * handlers to the view callbacks above.
     */
    interface Presenter extends BasePresenter {
        void showPasswordDialog();

        void checkPasswordChange(String newPasswd, String confirmPasswd);

        void updateRealName(String userId, String realName);

        void updatePhone(String userId, String phone);

        void updateGender(String userId, String gender);

        void updateRegion(String userId, String province, String city, String region);

        void uploadImage(String url);

        void checkPhone(String countryCode, String phone, String type);

        void checkPhoneIsBind(String phone);

        void getSmsCode(String phone);

        void checkSmsCode(String phone, String code);

        void getAllCountry();

        void getAllProvince(String countryId);

        void getAllCities(String countryId, String provinceId);

        void updatePhoneByView(String userId, String phone);

        void uploadPicture(String path);

        void updateAvatarOrNickname(String nickName);

        void setNewMsgShowDetail(String isShow);

        void getNewMsgShowDetail();

        void getPackList(String code, int page, int rows);

        void getPayment();

        /**
         * Takes the amount as a String, as do rechargeByCard and withdraw, so any parsing of
         * numbers happens outside these signatures.
         */
        void recharge(String user, String amount, String payId, String type, boolean wx);

        void rechargeByCard(String user, String amount, String payId, String type, String cardNo,
                            String cardName, String idCard, String phoneNo);

        void getOrderDetail(String orderId, String type);

        void robRed(String orderId);

        void rechargeDone(String orderId);

        /**
         * The four record queries share the parameters startTime, page and rows; getRecommendList
         * adds a leading result argument.
         */
        void getYueList(String startTime, int page, int rows);

        void getRechargeList(String startTime, int page, int rows);

        void getTixianList(String startTime, int page, int rows);

        void getTransferList(String startTime, int page, int rows);

        void getRecommendList(String result, String startTime, int page, int rows);

        void bindBankCard(String name, String card, String bank);

        void getMyBanks();

        void deleteBankCard(String id);

        void updatePhoneWithView(String userId, String phone);

        void withdraw(String bankId, String money, String type, String accountNo, String password);

        void updateThirdId(String id, String openId);

        void getIsSetPasswd();

        void updateIsSetPasswd();

        void uploadAvatar(String path);
    }
}
