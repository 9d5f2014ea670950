/*
 * Presents the account, profile, wallet and bank-card screens, turning view input into API calls
 * and sending each result to a handler object that is built with this presenter. Every constructor
 * stores the context and one or two view contracts, then calls initData to fetch the shared model
 * and the current account id. Simple profile and SMS calls go straight to MineApiMethods with the
 * user id. Wallet calls build a JSON body wrapped as {"data": {...}} and derive a request
 * signature from the HTTP verb, URL, timestamp, body length, app key and token. That signature and
 * timestamp go to a MineApiMethods or UploadFileMethods instance. One AlertDialog field tracks the
 * last dialog shown, so destroy can dismiss it.
 */
package com.fenvonix.im.ui.mine.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.http.apiMethods.UploadFileMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Only the view fields handed to the chosen constructor are non-null, so a caller must build the
 * presenter with the view contract that the called method uses. For example, updatePhone,
 * updateGender and updateRegion pass paymentView, which is set only by the PaymentView
 * constructor. Each constructor overload takes a distinct interface type, so passing a bare null
 * literal as the view is ambiguous and will not compile.
 */
public class MinePresenter implements MineContract.Presenter {

    Context context;
    ModelImpl model;

    /**
     * Captured once in initData from AccountManager2; an account switch after construction is not
     * seen by this instance.
     */
    String userId;

    MineContract.AccountSecurityView realNameView;
    MineContract.ChangePasswdView toastProgressView;
    MineContract.ChangePhoneView phoneView;
    MineContract.MsgSettingView msgSettingView;

    MineContract.RealNameView realNameListView;
    MineContract.PaymentView paymentView;
    MineContract.TransferView transferView;
    MineContract.RechargeListView countryView;
    MineContract.AddBankView bankView;
    MineContract.BankCardView bankCardView;
    MineContract.WithdrawView withdrawView;
    MineContract.MyBanksView myBanksView;
    MineContract.NotifyView passwordView;
    MineContract.PackListView packListView;
    MineContract.OrderListView orderListView;
    MineContract.RecommendView recommendView;
    MineContract.PasswdView securityView;
    MineContract.AvatarView avatarView;
    MineContract.OrderView orderView;
    MineContract.CountryView regionView;
    MineContract.UnbindBankView unbindBankView;
    MineContract.BankInfoView rechargeView;

    private MineContract.ThirdPartyView thirdPartyView;

    /**
     * Holds only the most recently shown dialog, since showPasswordDialog and showMessageDialog
     * both overwrite it; destroy dismisses just this one.
     */
    private AlertDialog dialog = null;

    /**
     * Stores the view in the realNameView field; updatePhoneByView is the method in this class
     * that reports to it.
     */
    public MinePresenter(Context context, MineContract.AccountSecurityView realNameView) {
        this.context = context;
        this.realNameView = realNameView;
        initData();
    }

    public MinePresenter(Context context, MineContract.AddBankView bankView) {
        this.context = context;
        this.bankView = bankView;
        initData();
    }

    public MinePresenter(Context context, MineContract.ChangePasswdView toastProgressView) {
        this.context = context;
        this.toastProgressView = toastProgressView;
        initData();
    }

    public MinePresenter(Context context, MineContract.ChangePhoneView phoneView) {
        this.context = context;
        this.phoneView = phoneView;
        initData();
    }

    public MinePresenter(Context context, MineContract.BankCardView bankCardView) {
        this.context = context;
        this.bankCardView = bankCardView;
        initData();
    }

    public MinePresenter(Context context, MineContract.ThirdPartyView thirdPartyView) {
        this.context = context;
        this.thirdPartyView = thirdPartyView;
        initData();
    }

    public MinePresenter(Context context, MineContract.BankInfoView rechargeView) {
        this.context = context;
        this.rechargeView = rechargeView;
        initData();
    }

    /**
     * Assigns the view before the context, unlike the other constructors; the order has no effect
     * because initData runs last in every case.
     */
    public MinePresenter(Context context, MineContract.NotifyView passwordView) {
        this.passwordView = passwordView;
        this.context = context;
        initData();
    }

    /**
     * Keeps both an order view and an order list view: robRed reports to orderView, while
     * getOrderDetail and rechargeDone report to orderListView.
     */
    public MinePresenter(Context context, MineContract.OrderView orderView,
                         MineContract.OrderListView orderListView) {
        this.context = context;
        this.orderView = orderView;
        this.orderListView = orderListView;
        initData();
    }

    public MinePresenter(Context context, MineContract.OrderListView orderListView) {
        this.context = context;
        this.orderListView = orderListView;
        initData();
    }

    public MinePresenter(Context context, MineContract.PackListView packListView) {
        this.context = context;
        this.packListView = packListView;
        initData();
    }

    public MinePresenter(Context context, MineContract.PaymentView paymentView) {
        this.context = context;
        this.paymentView = paymentView;
        initData();
    }

    public MinePresenter(Context context, MineContract.RealNameView realNameListView) {
        this.context = context;
        this.realNameListView = realNameListView;
        initData();
    }

    public MinePresenter(Context context, MineContract.RechargeListView countryView) {
        this.context = context;
        this.countryView = countryView;
        initData();
    }

    /**
     * Lets one presenter serve both payment calls (getPayment, recharge, rechargeByCard via
     * transferView) and order calls via orderListView.
     */
    public MinePresenter(Context context, MineContract.TransferView transferView,
                         MineContract.OrderListView orderListView) {
        this.context = context;
        this.transferView = transferView;
        this.orderListView = orderListView;
        initData();
    }

    public MinePresenter(Context context, MineContract.TransferView transferView) {
        this.context = context;
        this.transferView = transferView;
        initData();
    }

    public MinePresenter(Context context, MineContract.RecommendView recommendView) {
        this.context = context;
        this.recommendView = recommendView;
        initData();
    }

    public MinePresenter(Context context, MineContract.CountryView regionView) {
        this.context = context;
        this.regionView = regionView;
        initData();
    }

    public MinePresenter(Context context, MineContract.PasswdView securityView) {
        this.context = context;
        this.securityView = securityView;
        initData();
    }

    public MinePresenter(Context context, MineContract.MsgSettingView msgSettingView) {
        this.context = context;
        this.msgSettingView = msgSettingView;
        initData();
    }

    public MinePresenter(Context context, MineContract.AvatarView avatarView) {
        this.context = context;
        this.avatarView = avatarView;
        initData();
    }

    public MinePresenter(Context context, MineContract.WithdrawView withdrawView) {
        this.context = context;
        this.withdrawView = withdrawView;
        initData();
    }

    public MinePresenter(Context context, MineContract.MyBanksView myBanksView) {
        this.context = context;
        this.myBanksView = myBanksView;
        initData();
    }

    public MinePresenter(Context context, MineContract.UnbindBankView unbindBankView) {
        this.context = context;
        this.unbindBankView = unbindBankView;
        initData();
    }

    /**
     * 获取 token
     */
    final String getToken() {
        // Read fresh from AccountManager2 on each call instead of being cached like userId. The
        // signing methods call it twice, once for the payload and once for the signature, so both
        // reads must return the same token.
        return AccountManager2.getInstance(context).getToken();
    }

    /**
     * Every constructor calls this last, after its view fields are set; model and userId are
     * therefore ready before any presenter method runs.
     */
    private void initData() {
        model = ModelImpl.getInstance(context);

        userId = AccountManager2.getInstance(context).getAccount();
    }

    /**
     * 显示修改密码时的对话框校验旧密码
     */
    @Override
    public void showPasswordDialog() {
        // Single-line field whose input is masked. It is passed to the positive-button listener
        // together with this presenter, so the typed text is taken from this instance when OK is
        // pressed.
        final EditText editText = new EditText(context);
        editText.setMaxLines(1);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The view padding is 40 left, 30 top, 40 right and 0 bottom, in pixels. The cancel button
        // has a null listener, so pressing it only closes the dialog.
        dialog = new AlertDialog.Builder(context).setTitle(
                R.string.account_security_check_old_dialog_title).setView(editText, 40, 30, 40,
                0).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok,
                new OldPasswdCheckListener(this, editText)).create();
        dialog.show();
        // AlertDialog creates its buttons only once the dialog is shown, so this lookup must stay
        // after show(); earlier it would return null.
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setTextColor(Color.parseColor("#666666")); // negativeButton修改颜色
    }

    /**
     * 修改密码
     * 校验密码相同
     *
     * @param newPasswd 新密码
     * @param confirmPasswd 确认新密码
     */
    @Override public void checkPasswordChange(String newPasswd, String confirmPasswd) {

        // Checks run in a fixed order: either field empty, then a mismatch, then the request.
        // equals is exact and case-sensitive, so "abc" and "abc " count as different and produce
        // the mismatch toast.
        if (TextUtils.isEmpty(newPasswd) || TextUtils.isEmpty(confirmPasswd)) {
            // 密码为空
            toastProgressView.showToast(R.string.change_passwd_not_empty);
        } else if (!newPasswd.equals(confirmPasswd)) {
            // 密码不同
            toastProgressView.showToast(R.string.change_passwd_passwd_different);
        } else {
            // 显示dialog
            toastProgressView.showProgress();
            // The progress indicator is shown before subscribing, so the subscriber built with
            // this presenter is where it can be closed when the password change finishes or fails.
            SmackImpl.getInstance().changePassword(newPasswd).subscribe(new ChangePasswdSubscriber(this));
        }
    }

    /**
     * 完善实名资料
     *
     * @param userId 用户 id
     * @param realName 真实姓名
     */
    @Override public void updateRealName(String userId, String realName) {
        // Reports to realNameListView, which is set only by the RealNameView constructor. The new
        // name is also captured in the handler so it is available when the response arrives.
        MineApiMethods.getInstance()
                .updateUserRealName(userId, realName, realNameListView,
                        new RealNameResultHandler(this, realName));
    }

    /**
     * 修改用户绑定手机号
     *
     * @param userId 用户 id
     * @param phone 更新的手机号
     */
    @Override public void updatePhone(String userId, String phone) {
        MineApiMethods.getInstance()
                .updateUserPhone(userId, phone, paymentView, new PhoneResultHandler(this, phone));
    }

    /**
     * 修改用户性别
     *
     * @param userId 用户 id
     * @param gender 性别
     */
    @Override public void updateGender(String userId, String gender) {
        MineApiMethods.getInstance()
                .updateUserGender(userId, gender, paymentView, new GenderResultHandler(this,
                        gender));
    }

    /**
     * 修改用户地区
     *
     * @param userId 用户 id
     * @param province 省份
     * @param city 城市
     * @param region 地区
     */
    @Override public void updateRegion(String userId, String province, String city,
            String region) {
        // The three parts are sent as one comma-joined string. For example "A", "B", "C" becomes
        // "A,B,C", and a null part becomes the text "null" through string concatenation. The
        // handler also keeps the three parts separately.
        MineApiMethods.getInstance().updateUserRegion(userId, province +
                        "," + city + "," + region, paymentView,
                new RegionResultHandler(this, province,
                        city, region));
    }

    /**
     * 上传图片
     *输出 bitmap
     * @param url 图片路径
     */
    @Override public void uploadImage(String url) {
        // Progress and loading are tied to phoneView, so this requires the ChangePhoneView
        // constructor.
        loadBitmap(url, phoneView, new BitmapLoadedAction(this));
    }

    /**
     * 加载图片
     *
     * @param url 图片路径
     * @param baseView 基础 view
     * @param callback 回调
     */
    private void loadBitmap(String url, BaseView baseView, Action1<Bitmap> callback) {
        // Progress is shown on the given view before the load starts. The observable is built with
        // this presenter and the url, runs on the RxJava io scheduler, and delivers to the success
        // or error action on the Android main thread. The success action wraps the caller's
        // callback, so the callback also runs on the main thread.
        baseView.showProgress();
        Observable.create(new AccountSecurityPaypasswdClickListener(this, url)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BitmapSuccessAction(this, callback), new BitmapErrorAction(this));
    }

    /**
     * 校验号码
     *
     * @param countryCode 国家代码
     * @param phone 手机号码
     * @param type 获取验证码类型
     */
    @Override
    public void checkPhone(String countryCode, String phone, String type) {
        // An empty number is rejected before the format check, so CommonUtils.isPhoneNumber never
        // sees an empty string. Only the phone number reaches getSmsCode.
        if (TextUtils.isEmpty(phone)) {
            // 手机号码为空
            phoneView.showToast(R.string.check_phone_not_empty);
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            // 手机号码不合法
            phoneView.showToast(R.string.personal_info_phone_illegal);
        } else {
            getSmsCode(phone);
        }
    }

    @Override
    public void checkPhoneIsBind(String phone){
        // Uses the getInstance99 API entry point, which also takes the user id and a fresh token.
        MineApiMethods.getInstance99().checkPhoneIsBind(userId, getToken(), phone, phoneView, new PhoneBindCheckHandler(this));
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号码
     */
    @Override
    public void getSmsCode(String phone) {
        MineApiMethods.getInstance().getSMSCode(phone,
                phoneView, new SmsCodeHandler(this));
    }

    /**
     * 检测短信验证码
     * 校验验证码
     *
     * @param phone 手机号码
     * @param code 短信验证码
     */
    @Override
    public void checkSmsCode(String phone, String code) {
        // Validation order is empty phone, then invalid phone, then empty code. Only the first
        // failing check shows a toast, and the API is called only when all three pass.
        if (TextUtils.isEmpty(phone)) {
            // 手机号码为空
            phoneView.showToast(R.string.check_phone_not_empty);
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            // 手机号码不合法
            phoneView.showToast(R.string.personal_info_phone_illegal);
        }
        else if (TextUtils.isEmpty(code)) {
            // 短信验证码为空
            phoneView.showToast(R.string.check_phone_sms_code_not_empty);
        } else {
            MineApiMethods.getInstance().checkSMSCode(phone, code,
                    phoneView, new SmsCodeCheckHandler(this, phone));
        }
    }

    @Override public void getAllCountry() {
        // The country, province and city lookups all report to regionView, so they require the
        // CountryView constructor. Their results come back through separate list handlers.
        MineApiMethods.getInstance().getAllCountry(regionView, new CountryListHandler(this));
    }

    @Override public void getAllProvince(String countryId) {
        MineApiMethods.getInstance().getAllProvince(countryId, regionView,
                new ProvinceListHandler(this));
    }

    @Override public void getAllCities(String countryId, String provinceId) {
        MineApiMethods.getInstance().getAllCities(countryId, provinceId, regionView,
                new CityListHandler(this));
    }

    /**
     * 修改用户绑定手机号，通过登陆界面
     *
     * @param userId 用户 id
     * @param phone 更新的手机号
     */
    @Override
    public void updatePhoneByView(String userId, String phone) {
        // Same updateUserPhone call as updatePhone and updatePhoneWithView, but it reports to
        // realNameView and uses a different result handler.
        MineApiMethods.getInstance().updateUserPhone(userId, phone,
                realNameView, new LoginPhoneUpdateHandler(this, phone));
    }

    /**
     * 上传图片
     *
     * @param path 文件路径
     */
    @Override
    public void uploadPicture(String path) {
        // An invalid path only shows a toast that includes the path (a null path prints as
        // "null"), so no upload is made.
        if (!CommonUtils.isValidFile(path)) {
            ToastUtils.show(context, "文件路径为空或文件无效: " + path);
        } else {
            UploadFileMethods.getInstance().uploadPicture(new File(path), paymentView,
                    new MineModel(this));
        }
    }

    /**
     * 上传头像或修改昵称
     *
     * @param nickName 昵称
     */
    @Override public void updateAvatarOrNickname(String nickName) {
        // The nickname is sent with an empty fourth argument and is also kept in the handler for
        // use when the response arrives.
        MineApiMethods.getInstance99().updateAvatarOrNickname(userId, getToken(), nickName, "", paymentView, new StringResultHandler(this, nickName));
    }

    /**
     * 设置通知栏消息是否显示详情
     *
     * @param isShow true is show detail,false is not
     */
    @Override
    public void setNewMsgShowDetail(String isShow) {
        // No view is passed here, so any loading or error display depends on the handler alone.
        // The flag is sent as a string, not a boolean.
        MineApiMethods.getInstance().setNewMsgIsShowDetail(userId,
                isShow, new EmptyResponseHandler(this));
    }

    /**
     * 获取消息设置
     */
    @Override
    public void getNewMsgShowDetail() {
        MineApiMethods.getInstance().getNewMsgIsShowDetail(userId,
                new StatusHandler(this));
    }

    /**
     * 红包记录
     */
    @Override public void getPackList(String code, int page, int rows) {
        // Page and row counts are sent as strings; page 2 with 20 rows becomes "2" and "20". The
        // single-argument getInstance receives a fresh timestamp and no signature.
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getPackList(userId, code,
                String.valueOf(page), String.valueOf(rows), packListView,
                new PackListHandler(this));
    }

    @Override public void getPayment() {
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getPayment(transferView,
                new RechargePaymentHandler(this));
    }

    @Override public void recharge(String user, String amount, String payId, String type, boolean wx) {
        // The app key feeds the signature only; it is not put into the payload.
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/save/order/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        // The target URL is repeated inside the payload, alongside user, money, token, payId and
        // type.
        JSONObject payload = new JSONObject();
        payload.put("user", user);
        payload.put("url", url);
        payload.put("money", amount);
        payload.put("token", getToken());
        payload.put("payId", payId);
        payload.put("type", type);
        JSONObject params = new JSONObject();
        params.put("data", payload);

        // The body is serialized once, and this same string is both measured for the signature and
        // sent as the request body. Changing the payload after this line would make the signed
        // length differ from what is sent.
        String paramsString = params.toJSONString();
        // Signature input is the verb, URL, timestamp, body length in chars, md5 of the app key
        // and md5 of timestamp plus token, joined with no separators. For a 120-char body it reads
        // "POST" + url + ts + "120" + md5(appKey) + md5(ts + token). Its md5 is sent with the same
        // timestamp, so both must come from this one getTimeStamp call.
        String sign = "POST" + url + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        // The wx flag selects the endpoint and the handler type, while the signed body and the
        // headers stay the same.
        if (wx){
            MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).rechargePayWX(requestBody, transferView,
                    new WxPayHandler(this));
        } else {
            MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).rechargePay(requestBody, transferView,
                    new PaymentUrlHandler(this));
        }
    }

    @Override public void rechargeByCard(String user, String amount, String payId, String type,
            String cardNo, String cardName, String idCard, String phoneNo) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/save/order/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", user);
        payload.put("url", url);
        payload.put("money", amount);
        payload.put("token", getToken());
        payload.put("payId", payId);
        payload.put("type", type);
        payload.put("cardNo", cardNo);
        payload.put("idCard", idCard);
        payload.put("phoneNo", phoneNo);
        // A null cardName makes URLEncoder.encode throw; the catch only prints the trace, so the
        // cardName key is then left out of the payload entirely.
        try {
            payload.put("cardName", URLEncoder.encode(cardName, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "POST" + url + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        // Same signed rechargePay call as the non-wx branch of recharge, but with
        // PaymentStringHandler to read the response.
        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).rechargePay(requestBody, transferView,
                new PaymentStringHandler(this));
    }

    @Override public void getOrderDetail(String orderId, String type) {
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getOrderDetail(orderId, type, orderListView,
                new OrderDetailHandler(this));
    }

    /**
     * 删除订单
     */
    @Override
    public void robRed(String orderId) {
        // Signed with the verb "DELETE" rather than "POST", and sent through orderDelete with
        // orderView, which needs the two-view OrderView constructor.
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/order/del/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", url);
        payload.put("token", getToken());
        payload.put("orderId", orderId);
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "DELETE" + url + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).orderDelete(requestBody, orderView,
                new CompletionHandler(this));
    }

    /**
     * 充值完成
     */
    @Override
    public void rechargeDone(String orderId) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        // The order id is embedded in the signed URL path, so the signature covers it even though
        // the payload carries only user, url and token.
        String url = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/order/" + orderId + "/upd/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", url);
        payload.put("token", getToken());
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "POST" + url + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).rechargeDone(requestBody, orderId, orderListView,
                new OrderRefreshHandler(this));
    }

    /**
     * 获取余额列表
     *
     * @param startTime 开始时间
     */
    @Override public void getYueList(String startTime, int page, int rows) {
        // Each of the four history lists below sends the same user, start time and paging strings.
        // They differ in endpoint, handler and the view field they report to (unbindBankView,
        // countryView, avatarView, myBanksView), so each needs its matching constructor.
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getYueList(userId,startTime,
                String.valueOf(page), String.valueOf(rows), unbindBankView, new BalanceListHandler(this));
    }

    /**
     * 获取充值列表
     *
     * @param startTime 开始时间
     */
    @Override public void getRechargeList(String startTime, int page, int rows) {
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getRechargeList(userId,startTime,
                String.valueOf(page), String.valueOf(rows), countryView, new RechargeListHandler(this));
    }

    /**
     * 获取提现列表
     */
    @Override public void getTixianList(String startTime, int page, int rows) {
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getTiXianList(userId,startTime,
                String.valueOf(page), String.valueOf(rows), avatarView, new WithdrawListHandler(this));
    }

    /**
     * 获取转账列表
     */
    @Override public void getTransferList(String startTime, int page, int rows) {
        MineApiMethods.getInstance(CommonUtils.getTimeStamp()).getTransferList(userId,startTime,
                String.valueOf(page), String.valueOf(rows), myBanksView, new TransferListHandler(this));
    }

    /**
     * 获取推荐列表
     */
    @Override public void getRecommendList(String result, String startTime, int page, int rows) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String baseUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/user/recommend/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        // Here the user field comes from the result argument rather than userId, and startTime is
        // sent under the key "code". Page stays a JSON number and rows go under the singular key
        // "row".
        payload.put("user", result);
        payload.put("url", baseUrl);
        payload.put("code", startTime);
        payload.put("page", page);
        payload.put("row", rows);
        payload.put("token", getToken());
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "POST" + baseUrl + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);

        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).getRecommendList(requestBody, recommendView,
                new RecommendListHandler(this));
    }

    /**
     * 绑定银行卡
     *
     * @param name 持卡人姓名
     * @param card 银行卡号
     * @param bank 开户银行名称
     */
    @Override public void bindBankCard(String name, String card, String bank) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String baseUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/save/bankcard/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", baseUrl);
        payload.put("cardNo", card);
        // Name and bank are URL-encoded before they go into the JSON. If encoding throws, the
        // failure is logged and the raw values are stored under the same keys, so both keys are
        // always present.
        try {
            payload.put("accountHolder", URLEncoder.encode(name, "UTF-8"));
            payload.put("backColor", URLEncoder.encode(bank, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.logError("MinePresenter 转码出错：" + e);
            payload.put("accountHolder", name);
            payload.put("backColor", bank);
        }
        payload.put("token", getToken());
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "POST" + baseUrl + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);

        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).bindBankCard(requestBody, bankView,
                new BindBankCardHandler(this));
    }

    /**
     * 获取绑定银行卡列表
     */
    @Override public void getMyBanks() {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String baseUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/bankcard/all/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", baseUrl);
        payload.put("token", getToken());
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "POST" + baseUrl + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        // Reports to rechargeView, which is set only by the BankInfoView constructor.
        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).getMyBanks(requestBody, rechargeView,
                new MyBanksHandler(this));
    }

    /**
     * 删除绑定银行卡
     */
    @Override public void deleteBankCard(String id) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String baseUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/del/bankcard/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", baseUrl);
        payload.put("token", getToken());
        payload.put("id", id);
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        // Like robRed, the card removal is signed with the "DELETE" verb.
        String sign = "DELETE" + baseUrl + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).deleteBankCard(requestBody, bankCardView,
                new DeleteBankCardHandler(this));
    }

    /**
     * 更换绑定手机号
     *
     * @param userId 用户 id
     * @param phone 新的绑定手机号
     */
    @Override
    public void updatePhoneWithView(String userId, String phone) {
        // Same updateUserPhone call as updatePhone, but it reports to phoneView with its own
        // handler.
        MineApiMethods.getInstance().updateUserPhone(userId, phone,
                phoneView, new ChangePhoneHandler(this, phone));
    }

    /**
     * 提现
     * payPwd: md5(密码的md5值转大写 + appKey的md5 + 时间戳)
     *
     * @param bankId 银行卡id
     * @param type 货币类型
     * @param accountNo 账户
     * @param password 密码
     * @param money 提现金额
     */
    @Override
    public void withdraw(String bankId, String money, String type, String accountNo,
                         String password) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String baseUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/cash/v1";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", baseUrl);
        payload.put("token", getToken());
        payload.put("bankId", bankId);
        payload.put("money", money);
        payload.put("type", type);
        payload.put("accountNo", accountNo);
        // The same timestamp goes into the payPwd hash and the request signature, so the two stay
        // consistent for one call. The plain password never enters the payload.
        password = CommonUtils.md5(password).toUpperCase() + CommonUtils.md5(appKey) + timeStamp;
        password = CommonUtils.md5(password);
        payload.put("payPwd", password);
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        String sign = "POST" + baseUrl + timeStamp + paramsString.length() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                paramsString);
        MineApiMethods.getInstance(timeStamp, CommonUtils.md5(sign)).tixian(requestBody, withdrawView,
                new WithdrawHandler(this));
    }

    /**
     * 绑定更新第三方账号
     *
     * @param id 账号
     * @param openId openId
     */
    @Override
    public void updateThirdId(String id, String openId) {
        // The local named token actually holds the app key. This signature is md5 of the user id
        // followed by that key, with no timestamp or body length involved.
        String token = AccountManager2.getInstance(context).getAppKey();
        String sign = CommonUtils.md5(userId + token);
        MineApiMethods.getInstance().updateThirdId(id, openId, sign
                , userId, paymentView, new ThirdIdUpdateHandler(this, id));
    }

    /**
     * 获取用户是否设置支付密码
     */
    @Override public void getIsSetPasswd() {
        MineApiMethods.getInstance().getIsSetPasswd(userId,
                msgSettingView, new IsSetPasswdHandler(this));
    }

    @Override public void updateIsSetPasswd() {
        // The stored phone number is passed as the member id, and the flag is sent as the literal
        // string "1".
        String memberId = AccountManager2.getInstance(context).getPhone();
        MineApiMethods.getInstance().updateIsSetPasswd(memberId, userId,
                "1", securityView, new UpdateIsSetPasswdHandler(this));
    }

    /**
     * 上传头像
     *
     * @param path 头像路径
     */
    @Override
    public void uploadAvatar(String path) {
        String appKey = AccountManager2.getInstance(context).getAppKey();
        String baseUrl = AppConstants.HTTP_SERVER_BASE_URL + "fileServer/upload/pic";
        String timeStamp = CommonUtils.getTimeStamp();
        JSONObject payload = new JSONObject();
        payload.put("user", userId);
        payload.put("url", baseUrl);
        payload.put("token", getToken());
        JSONObject params = new JSONObject();
        params.put("data", payload);

        String paramsString = params.toJSONString();
        File file = new File(path);
        // The file is sent as a form part named "file" with the fixed filename "head_icon.png",
        // next to a "data" part holding the serialized JSON.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipark/form-data"),
                file);
        RequestBody requestBod = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "head_icon.png", fileRequestBody)
                .addFormDataPart("data", paramsString)
                .build();
        String sign = "";
        try {
            // For this multipart body the signed length is contentLength() of the whole body,
            // which includes the file bytes, instead of the JSON string length. contentLength()
            // can throw IOException; then the error is logged, sign keeps its initial value and
            // the upload is still sent.
            sign = "POST" + baseUrl + timeStamp + requestBod.contentLength() + CommonUtils.md5(appKey) + CommonUtils.md5(timeStamp + getToken());
            Logger.logError("MinePresenter length: " + requestBod.contentLength());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("MinePresenter updateAvatarNew 签名出错：" + e);
        }
        UploadFileMethods.getInstance(timeStamp, CommonUtils.md5(sign)).uploadAvatarNew(requestBod, paymentView,
                new UploadAvatarHandler(this));
    }

    /**
     * 显示普通消息对话框
     *
     * @param message 信息 ID
     */
    private void showMessageDialog(int message) {
        // Passing a null listener means the OK button only closes the dialog.
        showMessageDialog(message, null);
    }

    /**
     * 显示普通消息对话框
     *
     * @param message 信息内容 ID
     * @param listener 点击事件
     */
    void showMessageDialog(int message, DialogInterface.OnClickListener listener) {
        // Replaces whatever dialog the field held without dismissing it; only this newest dialog
        // is reachable from destroy. Not private, so other classes in the package can call it.
        dialog = new AlertDialog.Builder(context).setTitle(
                R.string.tips).setMessage(message)
                .setPositiveButton(R.string.ok, listener).create();
        dialog.show();
    }

    @Override
    public void destroy() {
        // The field is cleared after dismissing, so a second destroy call finds null and does
        // nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void start() {}
}
