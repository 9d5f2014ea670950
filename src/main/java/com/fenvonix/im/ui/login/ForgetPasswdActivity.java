/*
 * Starts password recovery. The phone field is prefilled from the stored account, and a valid
 * number is looked up with findUsernameByMobile. sendSmsCode sends a code for the current phone
 * value and is not called from within this class. Next sends userAccount and the typed code to
 * verifySmsCode. onSmsChecked then opens ResetPasswdActivity with resetToken, phone and code and
 * closes this screen.
 */
package com.fenvonix.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.ui.login.presenter.LoginContract;
import com.fenvonix.im.ui.login.presenter.LoginPresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

public class ForgetPasswdActivity extends BaseActivity implements LoginContract.SmsCodeCheckView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_img_code)
    EditText mEtImgCode;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView mTvSmsCode;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    String phone;

    private String smsCode;
    private String cachedPhone;
    //    页面创建时的时间戳
    private String requestId = String.valueOf(System.currentTimeMillis());


    int countdown = 0;
    final int timeoutSeconds = 300;

    Handler countdownHandler;
    private LoginPresenter presenter;
    /**
     * resetToken and userAccount are package-visible and only read here, so any value they hold is
     * set from outside this class.
     */
    String resetToken;
    String userAccount;

    public ForgetPasswdActivity() {
        countdownHandler = new ForgetPasswdCountdownHandler(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.forget_passwd_title);
        phone = AccountManager2.getInstance(mContext).getPhone();
        // TextUtils.isEmpty covers both null and "", so a missing stored phone leaves the field
        // blank; otherwise the cursor is placed after the last digit.
        if (!TextUtils.isEmpty(phone)) {
            mEtAccount.setText(phone);
            mEtAccount.setSelection(phone.length());
        }
        presenter = new LoginPresenter(this, this);
    }

    @OnClick(R.id.tv_sms_code)
    void onClickGetSMSCode() {
        phone = mEtAccount.getText().toString().trim();
        // The same check as the bind screen: the number must be non-empty, start with "1" and have
        // length 11. For example, "13800000000" goes on to the username lookup.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (phone.startsWith("1") && phone.length() == 11) {
            LoginApiMethods.getInstance9090().findUsernameByMobile(phone, this, new ForgetPasswdLoginCallback(this));
        } else {
            showToast("手机号格式错误");
        }
    }

    final void sendSmsCode() {
        // Uses the phone field as last set by onClickGetSMSCode, not a fresh read of the text box.
        MineApiMethods.getInstance().getSMSCode(phone, this, new ForgetPasswdSmsCallback(this));
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The trimmed code is passed on as typed, with no local format check, together with
        // userAccount.
        smsCode = mEtSmsCode.getText().toString().trim();
        presenter.verifySmsCode(userAccount, smsCode);
    }

    @Override
    public void onSmsChecked() {
        // phone still holds the value captured at the SMS step, so edits made to the account field
        // afterward do not reach the reset screen.
        ResetPasswdActivity.start(mContext, resetToken, phone, smsCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue with null drops every pending countdown step before the activity goes
        // away.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
