/*
 * Drives the wallet, transfer, pay-password and group requests of the main module. Each
 * constructor binds one view and a context, then initUserInfo creates the model and snapshots the
 * account name and token. Request methods hand the server call to MainApiMethods or ChatApiMethods
 * with a callback object that reads this class's package-private fields, so results flow to the
 * bound view, the model, preferences or the EventBus. transferMoney, forgetPasswd and
 * grabTransferMoney build their JSON body and MD5 signature here.
 */
package com.fenvonix.im.ui.main.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PasswordEncryptor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WalletPresenterImpl implements WalletContract.WalletPresenter {
    /**
     * Package-private so the callback classes can reach these fields; only the view matching the
     * constructor used is non-null, and each callback calls its view directly, so a request needs
     * the constructor that sets its view.
     */
    ModelImpl model;
    WalletContract.GroupView groupView;
    WalletContract.VerifyView verifyView;
    WalletContract.PayPasswordView payPasswdView;
    WalletContract.TransferView transferView;
    WalletContract.TransferRecordView transferRecordView;
    WalletContract.TransferDetailView transferDetailView;
    WalletContract.ProductView productView;
    Context context;
    /**
     * Snapshots from initUserInfo; TokenCallback overwrites token after a login, while userName is
     * never reassigned after construction.
     */
    String token;
    String userName;

    /**
     * The overloads differ only by view type, so a view object implementing several of these
     * interfaces must be cast at the call site to select one constructor.
     */
    public WalletPresenterImpl(Context context, WalletContract.GroupView groupView) {
        this.groupView = groupView;
        this.context = context;
        initUserInfo();
    }

    public WalletPresenterImpl(WalletContract.VerifyView view, Context context) {
        this.verifyView = view;
        this.context = context;
        initUserInfo();
    }

    public WalletPresenterImpl(WalletContract.ProductView view, Context context) {
        this.productView = view;
        this.context = context;
        initUserInfo();
    }

    public WalletPresenterImpl(WalletContract.TransferView transferView, Context context) {
        this.transferView = transferView;
        this.context = context;
        initUserInfo();
    }

    public WalletPresenterImpl(WalletContract.TransferDetailView transferDetailView, Context context) {
        this.transferDetailView = transferDetailView;
        this.context = context;
        initUserInfo();
    }

    public WalletPresenterImpl(WalletContract.TransferRecordView transferRecordView, Context context) {
        this.transferRecordView = transferRecordView;
        this.context = context;
        initUserInfo();
    }

    public WalletPresenterImpl(WalletContract.PayPasswordView payPasswdView, Context context) {
        this.payPasswdView = payPasswdView;
        this.context = context;
        initUserInfo();
    }

    /**
     * Runs at the end of every constructor, after context is set, because ModelImpl and
     * AccountManager2 both take it; methods using the fields rely on this snapshot, whereas
     * checkVerified, loadProducts, buyProduct and loadBalance re-read AccountManager2 on each
     * call.
     */
    private void initUserInfo() {
        model = new ModelImpl(context);
        userName = AccountManager2.getInstance(context).getAccount();
        token = AccountManager2.getInstance(context).getToken();
    }

    /**
     * start and destroy are empty, so this class subscribes nothing and releases nothing with the
     * view lifecycle.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadJoinedGroups(String userId) {
        // Set before the request so that reloadData, which skips this call while the flag is true,
        // asks for the joined groups only once.
        MainActivity.isCreated = true;
        MainApiMethods.getInstance().getJoinedGroups(userId, groupView, new AllGroupsCallback(this));
    }

    /**
     * The main screen's loads at start and after a new XMPP login: the joined groups (once while
     * MainActivity.isCreated), the profile, the server time and a running red rain.
     */
    public void reloadData() {
        if (!MainActivity.isCreated) {
            loadJoinedGroups(userName);
        }
        loadUserInfo(userName);
        loadServerTime();
        checkRedRainAnim();
    }

    @Override
    public void changeGroupInfo(String message) {
        // Expects JSON with type, value, id (group id) and jid (member); type, value and id must
        // be non-empty, and jid is used only for group_my_nick_name. Example:
        // {"type":"group_name","value":"Team","id":"g1"} renames g1 and then calls
        // onGroupsChanged.
        try {
            JSONObject jsonObject = JSON.parseObject(message);
            Logger.logDebug("MainPresenter changeGroupInfo: "+ jsonObject.getString("type") + "  " + jsonObject.getString("value")
                    + "  " + jsonObject.getString("id") + "  "+ jsonObject.getString("jid"));

            String type = jsonObject.getString("type");
            String value = jsonObject.getString("value");
            String gid = jsonObject.getString("id");
            String uid = jsonObject.getString("jid");

            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(gid)) {
                if ("group_name".equals(type)) {
                    model.changeGroupName(gid, value);
                } else if ("group_img".equals(type)) {
                    model.changeGroupImg(gid, value);
                } else if ("group_announ".equals(type)) {
                    model.changeGroupAnnoun(gid, value);
                } else if ("group_my_nick_name".equals(type)) {
                    model.changeMemberNickname(gid, uid, value);
                    groupView.onGroupNicknameChanged(gid);
                }
                // Runs for any non-empty type, including ones matching no branch, so unknown types
                // still refresh the group list.
                groupView.onGroupsChanged();
            } else {
                Logger.logError("MainPresenter changeGroupInfo 所需数据有的为空  type: " + type + "   value: " + value + "  gid: " + gid);
            }
        } catch (Exception e) {
            // Any exception, such as text that is not JSON, is printed and logged here; the caller
            // sees no error.
            e.printStackTrace();
            Logger.logError("MainPresenter changeGroupInfo 转换 json 出错。。。。。。。");
        }
    }

    @Override
    public void loadUserInfo(String userId) {
        MainApiMethods.getInstance().getUserInfo(userId, new UserInfoCallback(this));
    }

    @Override
    public void loadBalance(String userId) {
        // Reads the token from AccountManager2 at call time rather than the construction-time
        // token field.
        MainApiMethods.getInstance("9999/").getBalance(userId, AccountManager2.getInstance(context).getToken(), new BalanceCallback(this));
    }

    @Override
    public void loginWithToken(String userId, String passwd, String verCode, boolean isRemember, boolean isAutoLogin) {
        // userId becomes TokenCallback's key prefix and balance account, isRemember decides
        // whether the post-login loads run, and isAutoLogin goes only to getToken; groupView is
        // passed, so use the GroupView constructor.
        MainApiMethods.getInstance("9999/").getToken(userId, passwd, verCode, groupView, isAutoLogin, new TokenCallback(this, userId, isRemember));
    }

    @Override
    public void checkVerified() {
        // These locals shadow the fields, so the check uses the account and token AccountManager2
        // holds now; the result goes to BaseResponseAction along with verifyView.
        String user = AccountManager2.getInstance(context).getAccount();
        String token = AccountManager2.getInstance(context).getToken();
        MainApiMethods.getInstance("9999/").checkVerified(user, token, verifyView, new BaseResponseAction(this));
    }

    @Override
    public void loadProducts() {
        // Like checkVerified, reads fresh credentials; the list reaches productView via
        // ProductAction, and buyProduct reports through StatusResponseAction.
        String user = AccountManager2.getInstance(context).getAccount();
        String token = AccountManager2.getInstance(context).getToken();
        MainApiMethods.getInstance("9999/").dbProductList(user, token, productView, new ProductAction(this));
    }

    @Override
    public void buyProduct(String id, String number, String psd) {
        String user = AccountManager2.getInstance(context).getAccount();
        String token = AccountManager2.getInstance(context).getToken();
        MainApiMethods.getInstance("9999/").dbBuy(user, token, id, number, psd, productView, new StatusResponseAction(this));
    }

    @Override
    public void checkTransfer(String redIds) {
        MainApiMethods.getInstance("9999/").transferCheck(userName, token, redIds,
                transferView, new AccountResponseAction(this, redIds));
    }

    @Override
    public void loadTransferRecords(int pageNo) {
        // Pages are requested 20 records at a time; pageNo is sent as text, so page 3 becomes "3".
        MainApiMethods.getInstance("9999/").getTransferRecord(userName, token,
                String.valueOf(pageNo), "20", transferRecordView, new TransferRecordCallback(this));
    }

    @Override
    public void loadTransferDetail(String redId) {
        // Passes a fresh timestamp to getInstance and computes no signature, unlike transferMoney.
        MainApiMethods.getInstance(CommonUtils.getTimeStamp(), "").getTransferDetail(redId, transferDetailView, new TransferDetailCallback(this));
    }

    @Override
    public void checkHavePayPasswd() {
        // The only request in this class sent through ChatApiMethods instead of MainApiMethods.
        ChatApiMethods.getInstance().checkHavePayPasswd(userName, token, payPasswdView, new HasPayPasswdCallback(this));
    }

    @Override
    public void setNewPayPasswd(String password) {
        // Same endpoint as setPayPasswd, differing only in the old-password argument and in
        // reporting through SetPayPasswdCallback instead of ResetPayPasswdCallback.
        MainApiMethods.getInstance9999().setPayPasswd(userName, token, "", password, payPasswdView, new SetPayPasswdCallback(this));
    }

    @Override
    public void setPayPasswd(String oldPwd, String newPwd) {
        MainApiMethods.getInstance9999().setPayPasswd(userName, token, oldPwd, newPwd, payPasswdView, new ResetPayPasswdCallback(this));
    }

    @Override
    public void checkOldPasswd(String oldPwd) {
        MainApiMethods.getInstance("9999/").checkOldPasswd(userName, token, oldPwd, payPasswdView, new OldPasswdCallback(this));
    }

    @Override
    public void transferMoney(String money, String toUserName, String payPwd) {
        // The app key, the nonce and the token feed both the password hash and the signature, so
        // each is read once and reused; a second timestamp here would no longer match the nonce
        // passed to getInstance.
        String secret = AccountManager2.getInstance(context).getAppKey();
        String api = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/transfer/v1";
        String nonce = CommonUtils.getTimeStamp();

        JSONObject dataObject = new JSONObject();
        dataObject.put("user", userName);
        dataObject.put("url", api);
        dataObject.put("token", token);
        // The payment password leaves as md5(upper-case md5(payPwd) + md5(secret) + nonce), so its
        // hash differs with every nonce.
        dataObject.put("payPwd", CommonUtils.md5(CommonUtils.md5(payPwd).toUpperCase() + CommonUtils.md5(secret) + nonce));
        dataObject.put("toUserName", toUserName);
        dataObject.put("money", money);

        JSONObject params = new JSONObject();
        params.put("data", dataObject);

        String body = params.toJSONString();
        // Signed text is POST + URL + nonce + body length + md5(secret) + md5(nonce + token); the
        // length is String.length of the final JSON in UTF-16 chars, so a 120-char body
        // contributes "120" and the body must not change after this line.
        String content = "POST" + api + nonce + body.length() + CommonUtils.md5(secret) + CommonUtils.md5(nonce + token);
        String sign = CommonUtils.md5(content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);

        // The same nonce and its sign go to getInstance, and the exact signed body string is sent
        // as application/json.
        MainApiMethods.getInstance(nonce, sign).transfer(requestBody, transferView, new TransferResultCallback(this));
    }

    @Override
    public void saveLoginInfo() {
        // Sends the user name encrypted by PasswordEncryptor in the pwd argument, plus device
        // strings: client is "manufacturer - model" and os is "Android - " followed by the
        // release.
        String pwd = PasswordEncryptor.getInstance(context).encrypt(userName);
        String client = Build.MANUFACTURER + " - " + Build.MODEL;
        String os = "Android - " + Build.VERSION.RELEASE;
        String imei = CommonUtils.getDeviceId(context);
        MainApiMethods.getInstance9999().saveLoginInfo(userName, token, "Android", pwd, client, "", os, imei, groupView, new SaveLoginInfoCallback(this));
    }

    @Override
    public void checkRedRain() {
        MainApiMethods.getInstance(CommonUtils.getTimeStamp(), "").checkRedRain(userName, new RedRainCheckCallback(this));
    }

    @Override
    public void checkRedRainAnim() {
        // Same request as checkRedRain; only the callback differs, starting the animation for an
        // unseen id instead of broadcasting the response.
        MainApiMethods.getInstance(CommonUtils.getTimeStamp(), "").checkRedRain(userName, new RedRainAnimCallback(this));
    }

    @Override
    public void forgetPasswd(String password) {
        // Built like transferMoney but against the HTTPS_BASE_URL reset endpoint; the url field
        // repeats api, and the new password is encoded by CommonUtils.encryptPassword instead of
        // the nonce-based MD5 chain.
        String secret = AccountManager2.getInstance(context).getAppKey();
        String api = AppConstants.HTTPS_BASE_URL + "9999/account/api/user/v1/restPayPassword.html";
        String nonce = CommonUtils.getTimeStamp();

        JSONObject dataObject = new JSONObject();
        dataObject.put("user", userName);
        dataObject.put("url", AppConstants.HTTPS_BASE_URL + "9999/account/api/user/v1/restPayPassword.html");
        dataObject.put("token", token);
        dataObject.put("payPassWord", CommonUtils.encryptPassword(password));

        JSONObject params = new JSONObject();
        params.put("data", dataObject);

        String body = params.toJSONString();
        String content = "POST" + api + nonce + body.length() + CommonUtils.md5(secret) + CommonUtils.md5(nonce + token);
        String sign = CommonUtils.md5(content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);

        MainApiMethods.getInstance9999(nonce, sign).forgetResetPayPasswd(requestBody, payPasswdView, new ForgetPasswdCallback(this));
    }

    @Override
    public void grabTransferMoney(String redId) {
        String secret = AccountManager2.getInstance(context).getAppKey();
        // Signed like transferMoney, but the body carries only user, url, token and redId as
        // orderId, with no password.
        String api = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/transferMoney/v1";
        String nonce = CommonUtils.getTimeStamp();

        JSONObject dataObject = new JSONObject();
        dataObject.put("user", userName);
        dataObject.put("url", api);
        dataObject.put("token", token);
        dataObject.put("orderId", redId);

        JSONObject params = new JSONObject();
        params.put("data", dataObject);

        String body = params.toJSONString();
        String content = "POST" + api + nonce + body.length() + CommonUtils.md5(secret) + CommonUtils.md5(nonce + token);
        String sign = CommonUtils.md5(content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);

        MainApiMethods.getInstance(nonce, sign).grapTransferMoney(requestBody, transferDetailView, new GrabResultCallback(this));
    }

    @Override
    public void loadCustomerList() {
        // The customer list request sends no user or token, only a fresh timestamp.
        MainApiMethods.getInstance(CommonUtils.getTimeStamp(), "").getCustomerList(new CustomerListCallback(this));
    }

    @Override
    public void loadBindThird() {
        MainApiMethods.getInstance().getBindThird(userName, groupView, new BindThirdCallback(this));
    }

    @Override
    public void loadServerTime() {
        // The timestamp comes straight from System.currentTimeMillis, the same clock
        // ServerTimeCallback later compares with the server time.
        MainApiMethods.getInstance(String.valueOf(System.currentTimeMillis()), "").getServerTime(new ServerTimeCallback(this));
    }

    @Override
    public void loadGameGroups(int page, String isMain) {
        // page is sent as text with the isMain flag; GameGroupsCallback discards the result.
        MainApiMethods.getInstance().getAllGameGroup(String.valueOf(page), isMain, new GameGroupsCallback(this));
    }

    @Override
    public void destroy() {

    }
}
