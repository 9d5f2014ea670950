/*
 * Lets the user set a new password after phone verification, then signs in with it. onCreate binds
 * XXService and reads the account, phone and code from the launch intent, and the ensure button
 * hands these and both password fields to LoginPresenter. When the presenter calls onResetPasswd,
 * a login check runs, its callback logs in through the bound service, and connectionStatusChanged
 * closes the dialog, opening MainActivity on success. The service field stays null until
 * ResetPasswdServiceConnection fires.
 */
package com.fenvonix.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.service.IConnectionStatusCallback;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.login.presenter.LoginContract;
import com.fenvonix.im.ui.login.presenter.LoginPresenter;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PasswordEncryptor;
import com.fenvonix.im.utils.widget.ClearEditText;

public class ResetPasswdActivity extends BaseActivity implements IConnectionStatusCallback, LoginContract.ResetPasswdView {
    /**
     * Phone, code and account come from the launch intent in initData and are passed to the
     * presenter unchanged.
     */
    private String phone;
    private String code;
    private String account;
    private String savedAccount;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_new_passwd)
    ClearEditText mEtNewPasswd;
    @BindView(R.id.et_passwd_again)
    ClearEditText mEtPasswdAgain;

    private LoginPresenter presenter;

    /**
     * The three extras written here are the ones initData reads back under the same keys.
     */
    public static void start(Context context, String account, String phone, String code) {
        Intent starter = new Intent(context, ResetPasswdActivity.class);
        starter.putExtra("account", account);
        starter.putExtra("phone", phone);
        starter.putExtra("code", code);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent serviceIntent = new Intent(mContext, XXService.class);
        serviceIntent.setAction("com.fenvonix.action.LOGIN");
        // The service is bound before the layout is set, so the asynchronous connection starts as
        // early as possible; service stays null until the connection callback runs.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE | BIND_DEBUG_UNBIND);

        setContentView(R.layout.activity_reset_passwd);
        // ButterKnife.bind must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.reset_passwd_title);
        account = getIntent().getStringExtra("account");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        presenter = new LoginPresenter(this, this);

        account = getIntent().getStringExtra("account");
    }

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {
        // A fast repeat tap is ignored, so only one reset request is sent per burst.
        if (CommonUtils.isFastClick()) return;

        // Both entries are trimmed, so a password typed with leading or trailing spaces is sent
        // without them.
        presenter.resetPassword(
                account,
                mEtNewPasswd.getText().toString().trim(),
                mEtPasswdAgain.getText().toString().trim(),
                phone,
                code);
    }

    @Override
    public void onResetPasswd(String account, String password) {
        // The dialog stays up until connectionStatusChanged reports CONNECTED or DISCONNECTED.
        mProgressDialog.show();
        // The login check receives the encrypted account string; the new password travels only in
        // the callback, for the service login.
        LoginApiMethods.getInstance9090().loginCheck(
                account, PasswordEncryptor.getInstance(this).encrypt(account), "1",
                this,
                new ResetPasswdLoginCallback(this, account, password));
    }

    /**
     * Null until the bind completes and again after onServiceDisconnected.
     */
    XXService service;
    /**
     * Created by the field initializer, so it exists before onCreate passes it to bindService.
     */
    ServiceConnection serviceConnection = new ResetPasswdServiceConnection(this);

    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        Logger.logDebug("connectedState: " + connectedState + "   reason: " + reason);
        // CONNECTED opens MainActivity and DISCONNECTED only closes the dialog. Any other state is logged
        // and leaves the dialog showing.
        if (connectedState == XXService.CONNECTED) {
            Logger.logDebug("登录成功");
            MainActivity.launch(mContext, "");
            // MainActivity is launched but this activity is not finished here.
            mProgressDialog.dismiss();
        } else if (connectedState == XXService.DISCONNECTED) {
            Logger.logError("登录失败: " + reason);
            if (isFront) {
            }
            mProgressDialog.dismiss();
        } else {
            Logger.logError("未知状态 connectedState: " + connectedState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // unbindService alone does not trigger onServiceDisconnected, so the status callback is
        // unregistered here as well when the service is still set.
        if (service != null) service.unRegisterConnectionStatusCallback();
    }
}
