/*
 * Groups the wallet screen's presenter interface with the narrow view interfaces it reports to.
 * WalletPresenterImpl implements WalletPresenter and takes one view per constructor; each request
 * passes a callback that calls back into that view, e.g. transferMoney reaches
 * TransferView.onTransferSuccess through TransferResultCallback, while changeGroupInfo calls
 * GroupView directly.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BasePresenter;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.DBProductBean;
import com.fenvonix.im.model.bean.TransferBean;
import com.fenvonix.im.model.bean.TransferDetailBean;
import com.fenvonix.im.model.bean.TransferDetailNewBean;

import java.util.List;

public class WalletContract {

    /**
     * Requests the screens can issue; every method returns void because its result arrives later
     * through a callback class or an EventBus event rather than as a return value.
     */
    public interface WalletPresenter extends BasePresenter {
        void saveLoginInfo();
        void loginWithToken(String userId, String passwd, String code, boolean isRemember, boolean isAutoLogin);
        void loadUserInfo(String userId);
        void loadBalance(String userId);
        void loadGameGroups(int page, String isMain);
        void loadJoinedGroups(String userId);
        void checkHavePayPasswd();
        void loadTransferRecords(int pageNo);
        void setNewPayPasswd(String payPwd);
        void transferMoney(String money, String toUserName, String payPwd);
        void loadTransferDetail(String redId);
        void grabTransferMoney(String redId);
        void changeGroupInfo(String message);
        void setPayPasswd(String oldPwd, String newPwd);
        void checkTransfer(String redIds);
        void checkRedRain();
        void checkRedRainAnim();
        void forgetPasswd(String newPwd);
        void checkOldPasswd(String oldPwd);
        void loadProducts();
        void buyProduct(String id, String number, String payPwd);
        void loadCustomerList();
        void loadServerTime();
        void checkVerified();
        void loadBindThird();
    }

    public interface VerifyView extends BaseView {
        void onVerifyResult(BaseResponse response);
    }

    /**
     * Fed by five callbacks, one per pay-password request: HasPayPasswdCallback,
     * SetPayPasswdCallback, ResetPayPasswdCallback, ForgetPasswdCallback and OldPasswdCallback.
     */
    public interface PayPasswordView extends BaseView {
        void onHasPayPasswd(BaseResponse response);
        void onSetPayPasswdSuccess();
        void onResetPasswdSuccess();
        void onForgetPasswdSuccess();
        void onOldPasswdChecked();
    }

    /**
     * onTransferDetail comes from TransferDetailCallback, and onTransferMoneyResult from
     * GrabResultCallback with the grab reply string.
     */
    public interface TransferDetailView extends BaseView {
        void onTransferDetail(TransferDetailNewBean bean);
        void onTransferMoneyResult(String result);
    }

    public interface TransferRecordView extends BaseView {
        void onTransferRecords(List<TransferDetailBean> list);
    }

    public interface TransferView extends BaseView {
        /**
         * TransferResultCallback passes the transfer reply string here.
         */
        void onTransferSuccess(String userId);
        void onTransferInfo(TransferBean bean);
        void onTransferCheckFailed(String userId);
    }

    /**
     * onGroupsChanged fires after group lists are saved and after every accepted group change;
     * onGroupNicknameChanged fires only for a member nickname change, with the group id.
     */
    public interface GroupView extends BaseView {
        void onGroupsChanged();
        void onGroupNicknameChanged(String gid);
    }

    public interface ProductView extends BaseView {
        void onProductList(DBProductBean bean);
        void onBuySuccess();
    }
}
