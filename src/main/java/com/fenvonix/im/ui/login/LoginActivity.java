/*
 * Drives the login screen, where the user signs in with a password, an SMS code or one of three
 * third-party auth buttons. The final step, bindAndLogin, calls XXService.Login with the account
 * and password held in the fields. A password login whose input looks like a phone number goes to
 * presenter.findUsernameByMobile first; other accounts go to loginWithAccount. Server results
 * arriving in onLoginResult and onThirdLoginResult overwrite account and password before going
 * through loginWithAccount. bindAndLogin needs the service field to be non-null, and
 * onLoginCheckResult binds again when it is not. A login counts as finished when an EventRoster of
 * type 3 arrives; that opens MainActivity and closes this screen.
 */
package com.fenvonix.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.model.bean.AlipayLoginUserInfoBean;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.bean.ThirdLoginBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.service.IConnectionStatusCallback;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.login.presenter.LoginContract;
import com.fenvonix.im.ui.login.presenter.LoginPresenter;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements IConnectionStatusCallback, LoginContract.LoginResultView {

    /**
     * Action set on every bind intent for XXService, both here and in RegisterActivity.
     */
    public static final String ACTION_LOGIN = "com.fenvonix.action.LOGIN";
    @BindView(R.id.et_username)
    ClearEditText mEtAccount;      //账号 昵称 手机号
    @BindView(R.id.et_passwd)
    ClearEditText mEtPasswd;       //密码
    @BindView(R.id.rl_other_login)
    RelativeLayout rlOtherLogin;
    @BindView(R.id.ll_type_passwd)
    LinearLayout mLlTypePasswd;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView mTvSmsCode;
    @BindView(R.id.ll_type_code)
    LinearLayout mLlTypeCode;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_register_account)
    TextView mTvRegisterAccount;

    /**
     * Last phone number read from mEtPhone; onCreate prefills it from AccountManager2.
     */
    String phone;
    XXService service;
    private String extraInfo;
    /**
     * Credentials that bindAndLogin sends to the service; onLoginResult and onThirdLoginResult
     * replace what the user typed with the values the server returns.
     */
    private String account;     // 昵称 手机号
    private String password;
    /**
     * Holds one of the TYPE_ codes below and is passed to presenter.thirdLogin; it stays empty
     * until a login button sets it.
     */
    String loginType = "";

    private final String TYPE_SMS = "0";
    private final String TYPE_WEIXIN = "1";
    private final String TYPE_QQ = "2";
    private final String TYPE_ALIPAY = "3";
    /**
     * Profile data from the third-party account, pushed to the service and server in onLoadedEvent
     * after a successful third-party login.
     */
    String avatarUrl = "";
    String nickName = "";
    private boolean firstLogin = false;
    /**
     * Set by onClickLoginOther and cleared by loginWithPassword, so onLoadedEvent uploads profile
     * data only after a third-party sign-in.
     */
    private boolean otherLoginInProgress = false;   //是否正在第三方登陆
    /**
     * false shows the password form and true shows the SMS form; only onClickLoginType changes it.
     */
    private boolean smsLoginMode = false;

    int countdown = 0;
    final int smsCountdownTotal = 60;

    boolean bindPending;  // 是否 需要重新绑定 service

    LoginPresenter presenter;

    /**
     * Helpers built around this activity; authListener receives the WEIXIN and QQ results of
     * UMShareAPI.getPlatformInfo.
     */
    Handler handler = new LoginCountdownHandler(this);
    ServiceConnection serviceConnection = new LoginServiceConnection(this);
    TextWatcher accountWatcher = new LoginAccountWatcher(this);
    private UMAuthListener authListener = new LoginThirdPartyAuthListener(this);

    /**
     * The info extra becomes extraInfo and is handed on to MainActivity.launch once login
     * succeeds.
     */
    public static void startLogin(Context context, String info) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindPending = false;
        // The service is started before it is bound, so it keeps running after onDestroy unbinds;
        // a service that is only bound with BIND_AUTO_CREATE stops when its last client unbinds.
        startService(new Intent(this, XXService.class));
        Intent bindServiceintent = new Intent(this, XXService.class);
        bindServiceintent.setAction(ACTION_LOGIN);
        bindService(bindServiceintent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
        EventBus.getDefault().post(new EventCommon(162));
        setContentView(R.layout.activity_login_new_second);
        // Views must be bound before the visibility calls below, which use the bound fields.
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this, this);
        extraInfo = getIntent().getStringExtra("info");
        // Starts in password mode to match smsLoginMode being false.
        mLlTypeCode.setVisibility(View.GONE);
        mLlTypePasswd.setVisibility(View.VISIBLE);
        mTvTips.setVisibility(smsLoginMode ? View.VISIBLE : View.GONE);
        updateLoginTypeLabel();
        // Both forms are prefilled with the phone and account stored in AccountManager2; an empty
        // value leaves its field blank.
        phone = AccountManager2.getInstance(mContext).getPhone();
        account = AccountManager2.getInstance(mContext).getAccount();
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length()); //将光标移至文字末尾
        }
        if (!TextUtils.isEmpty(account)) {
            mEtAccount.setText(account);
            mEtAccount.setSelection(account.length()); //将光标移至文字末尾
        }
        // 友盟 第三方 登陆
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEtAccount.addTextChangedListener(accountWatcher);
        Logger.logDebug("loginTest LoginActivity onCreate......");
        setupProtocolText();
    }

    private void setupProtocolText() {
        String text = new StringBuilder()
                .append("温馨提示：未注册彩虹账号的手机号，登录时将自动注册。且代表您同意")
                .append("《彩虹软件许可及服务协议》")
                .toString();
        SpannableString spannableString = new SpannableString(text);
        // The span starts at the full length minus the title length, so only the bracketed
        // agreement title at the end can be tapped: a 32-character notice plus the 13-character
        // title gives the range 32 to 45.
        spannableString.setSpan(new LoginAgreementSpan(this),
                spannableString.length() - "《彩虹软件许可及服务协议》".length(),
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the tap flash. LinkMovementMethod is what lets the
        // TextView pass touches to the span.
        mTvTips.setHighlightColor(Color.TRANSPARENT);
        mTvTips.setText(spannableString);
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.tv_login_type)
    void onClickLoginType() {
        // Each tap flips the mode. The two forms are shown one at a time, and the tips text
        // appears only with the SMS form.
        smsLoginMode = !smsLoginMode;
        mLlTypeCode.setVisibility(smsLoginMode ? View.VISIBLE : View.GONE);
        mLlTypePasswd.setVisibility(smsLoginMode ? View.GONE : View.VISIBLE);
        mTvTips.setVisibility(smsLoginMode ? View.VISIBLE : View.GONE);
        updateLoginTypeLabel();
    }

    @OnClick(R.id.tv_sms_code)
    void onClickGetSMSCode() {
        // A number is accepted only if it starts with 1 and has exactly 11 characters:
        // "12345678901" requests a code, and "1234567890" gets the format toast.
        phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (phone.startsWith("1") && phone.length() == 11) {
            //发送获取验证码
            MineApiMethods
                    .getInstance()
                    .getSMSCode(phone, LoginActivity.this, new LoginSmsCallback(this));
        } else {
            showToast("手机号格式错误");
        }
    }

    private void updateLoginTypeLabel() {
        mTvLoginType.setText(smsLoginMode ? "密码登录" : "短信验证码登录");
    }

    @OnClick(R.id.btn_login)
    void onClickLogin() {
        // Taps for which CommonUtils.isFastClick returns true are ignored.
        if (!CommonUtils.isFastClick()) {
            if (smsLoginMode) {
                // Only the SMS path sets loginType here; the password path keeps whatever value
                // was there before.
                loginType = TYPE_SMS;
                loginWithSms();
            } else {
                loginWithPassword();
            }
        }
    }

    private void loginWithSms() {
        String code = mEtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("短信验证码不能为空");
        } else {
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号不能为空");
            } else if (phone.startsWith("1") && phone.length() == 11) {
                presenter.mobileCodeLogin(phone, code, TYPE_SMS, "", "");
            } else {
                showToast("手机号格式错误");
            }
        }
    }

    //注册
    @OnClick(R.id.tv_register_account)
    void onClick() {
        if (!CommonUtils.isFastClick()) {
            RegisterActivity.startRegister(mContext);
        }
    }

    /*
* 登录
* **/
    private void loginWithPassword() {
        // Eleven characters starting with 1 are treated as a phone number: "12345678901" goes to
        // findUsernameByMobile, while "user_01" goes straight to loginWithAccount.
        account = mEtAccount.getText().toString().trim(); //用户名 or 手机号
        password = mEtPasswd.getText().toString().trim();
        otherLoginInProgress = false;    //第三方登录标识位
        // The non-short-circuit | evaluates both checks; if either value is empty, the login stops
        // with the same toast.
        if (TextUtils.isEmpty(account) | TextUtils.isEmpty(password)) {
            showToast(R.string.login_account_or_passwd_not_empty);
        } else if (account.startsWith("1") && account.length() == 11) {
            presenter.findUsernameByMobile(account, password);
        } else {
            loginWithAccount();
        }
    }

    private void loginWithAccount() {
        // loginWithAccount is also reached from onLoginResult and onThirdLoginResult, so this
        // check covers values supplied by the server too. Only the account goes to
        // loginByPassword; the password stays in its field until bindAndLogin sends it to the
        // service.
        if (TextUtils.isEmpty(account) | TextUtils.isEmpty(password)) {
            showToast(R.string.login_account_or_passwd_not_empty);
        } else {
            presenter.loginByPassword(account, "1");
        }
    }


    @OnClick({R.id.tv_login_alipay, R.id.tv_login_weixin, R.id.tv_login_qq})
    void onClickLoginOther(View view) {
        if (!CommonUtils.isFastClick()) {
            if (view.getId() == R.id.tv_login_alipay) {                                 // 支付宝
                loginType = TYPE_ALIPAY;
                // Alipay auth runs on a new thread, off the UI thread; WEIXIN and QQ are started
                // through UMShareAPI with authListener.
                new Thread(new LoginAlipayAuthRunnable(this)).start();
            } else if (view.getId() == R.id.tv_login_weixin) {                          // 微信
                loginType = TYPE_WEIXIN;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            } else if (view.getId() == R.id.tv_login_qq) {
                loginType = TYPE_QQ;                   // qq
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            }
            // Runs for all three buttons, because this method is bound only to those three ids.
            otherLoginInProgress = true;
            showProgress();
        }
    }

    /**
     * 登录连接状态监听
     */
    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        Logger.logDebug("connectedState: " + connectedState + "   reason: " + reason);
        // CONNECTED does nothing here; moving on to MainActivity waits for the roster event in
        // onLoadedEvent.
        switch (connectedState) {
            case XXService.CONNECTED:             // 登录成功
                break;
            case XXService.DISCONNECTED:            // 登录失败
                Logger.logError("登录失败: " + reason);
                // A reason containing not-authorized is reported as a wrong account or password.
                // Every DISCONNECTED state then closes the progress dialog.
                if (reason.contains("not-authorized")) {
                    showToastLong(R.string.login_account_or_passwd_error);
                } else if (isFront) {
                }
                mProgressDialog.dismiss();
                break;
            default:
                Logger.logError("未知状态 connectedState: " + connectedState);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadedEvent(EventRoster event) {
        // An event of type 3 is treated as a completed login.
        if (3 == event.getType()) {
            Logger.logDebug("登录成功");
            // After a third-party sign-in, the nickname and avatar taken from the provider are
            // pushed to the service, then to the server along with the login token.
            if (otherLoginInProgress) {
                service.getSmackable().updateUserInfo(nickName, avatarUrl);
                MineApiMethods.getInstance99().updateAvatarOrNickname(account, getToken(), nickName, avatarUrl, null,
                        new LoginInfoSavedCallback(this));
            }
            // extraInfo from startLogin is passed on, and finish removes this screen so Back does
            // not return to it.
            MainActivity.launch(this, extraInfo);
            mProgressDialog.dismiss();
            finish();
        }
    }

    @OnClick(R.id.tv_register)
    void onClickRegister() {
        if (!CommonUtils.isFastClick()) {
            RegisterActivity.startRegister(this);
        }
    }

    @OnClick(R.id.tv_forget_passwd)
    void onClickForgetPasswd() {
        if (!CommonUtils.isFastClick()) {
            ForgetPasswdActivity.start(mContext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the WEIXIN and QQ auth screens it launched can
        // report to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so none runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unbindService(serviceConnection);
        if (service != null) {
            service.unRegisterConnectionStatusCallback();
        }
        Logger.logError("loginTest LoginActivity onDestroy......");
        UMShareAPI.get(this).release();
    }

    // 第三方登录成功回调
    @Override
    public void onThirdLoginResult(ThirdLoginBean bean) {
        // The server sends the password as Base64 text, which is decoded as UTF-8 here. Every Java
        // platform supports UTF-8, so the catch is not expected to run.
        account = bean.getUsername();
        String psdBase64 = bean.getPasswrod();
        byte[] decoded = Base64.decode(psdBase64, Base64.DEFAULT);
        try {
            password = new String(decoded, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // isFirst "1" marks a first login; any other value, null included, gives false.
        firstLogin = "1".equals(bean.getIsFirst());
        loginWithAccount();
    }

    // 支付宝登录 返回信息
    @Override
    public void onAlipayLoginResult(String accessToken, AlipayLoginUserInfoBean info) {
        // Without user info, the avatar and name are reset to empty strings, and that is what
        // onLoadedEvent uploads later.
        if (info == null) { //获取信息失败
            avatarUrl = "";
            nickName = "";
            presenter.thirdLogin(accessToken, loginType, "", "", "", "");
        } else {
            avatarUrl = info.getIcon();
            nickName = info.getNickName();
            presenter.thirdLogin(accessToken, loginType, "", info.getGender(), info.getRegion(), "");
        }
    }

    // 登录检查回调
    @Override
    public void onLoginCheckResult(BaseResponse response) {
        // Code 100063 shows a blocking dialog. Otherwise the login goes ahead at once if service
        // is set. If it is not, bindPending is set and the service is started and bound again with
        // the same action and flags as onCreate.
        if (response.getCode() == 100063) {
            showErrorDialog(response.getMsg());
        } else if (service != null) {
            bindAndLogin();  // 登录
        } else {
            Logger.logError("xxService is null......");
            bindPending = true;    // 需要重新绑定 service
            startService(new Intent(LoginActivity.this, XXService.class));
            Intent bindservice = new Intent(LoginActivity.this, XXService.class);
            bindservice.setAction(ACTION_LOGIN);
            bindService(bindservice, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
        }
    }

    private void showErrorDialog(String msg) {
        // Because the dialog cannot be cancelled, Back and outside taps do nothing; its single
        // button runs LoginExitListener.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("确定", new LoginExitListener(this))
                .create()
                .show();
    }

    /**
     * Needs a non-null service and account. This activity registers for status changes before
     * Login, so a failure reaches connectionStatusChanged, and the dialog cannot be cancelled
     * while the login runs. The account is lowercased ("User_01" becomes "user_01"); the password
     * is sent unchanged.
     */
    final void bindAndLogin() {
        service.registerConnectionStatusCallback(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        service.Login(account.toLowerCase(), password, true);
    }

    @Override
    public void onLoginResult(LoginBean info) {
        // A null bean is ignored. Otherwise the server's username and password replace what the
        // user typed, and status "true" marks a first login.
        if (info != null) {
            account = info.getUsername();
            password = info.getPassword();
            firstLogin = "true".equals(info.getStatus());
            loginWithAccount();
        }
    }

    @Override
    public void onBindRequired(String accessToken, String fromLoginType) {
        // Passes the token and login type on to BindPhoneActivity; this screen stays open
        // underneath.
        BindPhoneActivity.start(mContext, accessToken, fromLoginType);
    }

    @Override
    public void onMessageReceive(EventCommon message) {
        // Type 173 carries a LoginBean and is handled exactly like onLoginResult.
        if (message.getType() == 173) {
            LoginBean info = message.getLoginBean();
            onLoginResult(info);
        }
    }

}
