/*
 * Runs the account registration screen. It binds XXService in onCreate and checks the typed
 * account and password in validateInput. If they pass, it calls service.register with the
 * lowercased account and shows the progress dialog. Status changes delivered to
 * connectionStatusChanged open MainActivity on CONNECTED, and both CONNECTED and DISCONNECTED
 * close the dialog.
 */
package com.fenvonix.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.service.IConnectionStatusCallback;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements IConnectionStatusCallback {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_passwd)
    EditText mEtPasswd;
    @BindView(R.id.tv_account_have_register)
    TextView mTvAccountHaveRegister;

    String account;
    String password;
    /**
     * Must be non-null before onClickRegister calls register on it.
     */
    XXService service;
    ServiceConnection serviceConnection = new RegisterServiceConnection(this);

    public static void startRegister(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    private final int defaultState = 0;
    final int delayMillis = 2000;
    Handler handler = new RegisterLoginHandler(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only binds and never starts the service; it reuses LoginActivity's action and the
        // same bind flags.
        Intent bindservice = new Intent(this, XXService.class);
        bindservice.setAction(LoginActivity.ACTION_LOGIN);
        bindService(bindservice, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // accountWatcher is declared below onCreate, but as a field initializer it is set when the
        // object is built, so it is non-null here.
        mEtAccount.addTextChangedListener(accountWatcher);
        setupFocusListener();
        mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        showSoftKeyboard(mEtAccount);
    }

    TextWatcher accountWatcher = new AccountNameWatcher(this);

    @OnClick(R.id.tv_cancle)
    void onClickCancle() {
        if (!CommonUtils.isFastClick()) {
            finish();
        }
    }

    @OnClick(R.id.btn_register)
    void onClickRegister() {
        if (!CommonUtils.isFastClick()) {
            // Both values are trimmed before validation, so "  abc123  " is checked as "abc123".
            account = mEtAccount.getText().toString().trim();
            password = mEtPasswd.getText().toString().trim();
            if (validateInput()) {
                mProgressDialog.show();
                // The account goes to register lowercased ("Abc123" becomes "abc123"); the
                // password is passed unchanged.
                service.register(account.toLowerCase(), password, new RegisterConnectionCallback(this));
            }
        }
    }

    //监听焦点
    private void setupFocusListener() {
        mEtAccount.setOnFocusChangeListener(new AccountFocusListener(this));
    }

    @OnClick(R.id.tv_protocol)
    void onClickProtocol() {
        if (!CommonUtils.isFastClick()) {
            ShowH5Activity.startByType(mContext, AppConstants.URL_NEWS_ARTICLE);
        }
    }

    private boolean validateInput() {
        // Checks run in order, and the first failure shows its toast and returns false: empty,
        // Chinese characters, '@', then, outside debug mode, letters/digits/underscore only,
        // account length 6 to 20 and password length 6 to 20. For example, "ab_1" in a non-debug
        // build passes the character check and fails on its length of 4.
        if (TextUtils.isEmpty(account) | TextUtils.isEmpty(password)) {
            showToast(R.string.login_account_or_passwd_not_empty);
        } else if (CommonUtils.containsChinese(account) | CommonUtils.containsChinese(password)) {
            showToast(R.string.register_chinese_not_allowed);
        } else if (account.contains("@")) {
            showToast(R.string.register_account_not_at);
        } else {
            // Debug 模式下不校验
            if (!AppConstants.DEBUG_MODE) {
                if (!CommonUtils.isLetterNumberOrUnderline(account)) {
                    showToast(R.string.register_account_only_letter_number_or_underline);
                    return false;
                } else if (account.length() < 6 || account.length() > 20) {
                    showToast(R.string.register_account_least_six);
                    return false;
                } else if (password.length() < 6 || password.length() > 20) {
                    showToast(R.string.register_passwd_length_error);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // The status callback is removed only if service was set.
        if (service != null) service.unRegisterConnectionStatusCallback();
    }

    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        Logger.logDebug("connectedState: " + connectedState + "   reason: " + reason);
        switch (connectedState) {
            // On CONNECTED, MainActivity opens with empty extra info; this activity is not
            // finished here.
            case XXService.CONNECTED:
                Logger.logDebug("登录成功");
                MainActivity.launch(this,"");
                mProgressDialog.dismiss();
                break;
            case XXService.DISCONNECTED: {
                Logger.logError("登录失败: " + reason);
                if (isFront) {
                }
                mProgressDialog.dismiss();
                break;
            }
            default:
                Logger.logError("未知状态 connectedState: " + connectedState);
                break;
        }
    }


}
