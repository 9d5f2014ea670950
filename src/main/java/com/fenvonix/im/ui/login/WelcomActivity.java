/*
 * Runs at launch to choose between automatic login and the login screen. onCreate installs a
 * persistent cookie store, stops with a blocking dialog when offline, starts XXService, and, while
 * the is_change_service_ip flag is unset, wipes preferences and the local tables before calling
 * autoLogin. autoLogin sends the saved credentials to a login check whose callback either shows an
 * error dialog or logs in and schedules a fallback to the login screen. Event type 139 opens
 * MainActivity, and the handler shared with that callback is emptied on destroy.
 */
package com.fenvonix.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.fenvonix.im.IMApplicationLike;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.PersistentCookieStore;
import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.CustomerDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.db.LocalContacts;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.NetworkUtils;
import com.fenvonix.im.utils.PasswordEncryptor;
import com.fenvonix.im.utils.PreferenceUtils;

import java.net.CookieManager;
import java.net.CookiePolicy;

import org.litepal.crud.DataSupport;

public class WelcomActivity extends BaseActivity {

    /**
     * Filled by autoLogin and read later by WelcomeLoginCallback for the service login.
     */
    String loginAccount;
    String loginPasswd;
    /**
     * Also used by WelcomeLoginCallback to post its delayed fallback; emptied and set to null in
     * onDestroy.
     */
    Handler handler = new Handler();
    /**
     * Forwarded unchanged to LoginActivity or MainActivity, whichever this screen opens.
     */
    String info;

    public static void start(Context context, String info) {
        Intent starter = new Intent(context, WelcomActivity.class);
        starter.putExtra("info", info);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        IMApplicationLike.AppStatus = 0;
        info = getIntent().getStringExtra("info");

        //将cookie持久化,
        MainActivity.cookieManager = new CookieManager(new PersistentCookieStore(this), CookiePolicy.ACCEPT_ALL);

        // An offline launch shows the dialog and returns before the service starts or any data is
        // touched.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNetworkError();
            return;
        }

        // the auto-login below runs on the service that holds the connection
        startService(new Intent(this, XXService.class));

        // 尚未标记 is_change_service_ip 时，清空偏好设置和本地数据库
        if (!PreferenceUtils.getBoolean(mContext, "is_change_service_ip", false)) {
            PreferenceUtils.clear(mContext);
            // The "id > ?" clause with "0" removes every row whose id is positive.
            DataSupport.deleteAll(ChatItemDb.class, "id > ?", "0");
            DataSupport.deleteAll(ChatRecordDb.class, "id > ?", "0");
            DataSupport.deleteAll(CustomerDb.class, "id > ?", "0");
            DataSupport.deleteAll(FriendDb.class, "id > ?", "0");
            DataSupport.deleteAll(FriendSettingDb.class, "id > ?", "0");
            DataSupport.deleteAll(GroupChatsDb.class, "id > ?", "0");
            DataSupport.deleteAll(GroupMemberDb.class, "id > ?", "0");
            DataSupport.deleteAll(LocalContacts.class, "id > ?", "0");
            DataSupport.deleteAll(NewFriendDb.class, "id > ?", "0");

            // The flag is set before autoLogin, so the wipe happens once; later launches skip
            // straight to autoLogin.
            PreferenceUtils.putBoolean(mContext, "is_change_service_ip", true);
            autoLogin();
        } else autoLogin();
    }

    private void checkServiceChange() {
        // The reply goes to WelcomeQueryCallback, which may wipe local data and then calls
        // autoLogin.
        MainApiMethods.getInstanceCheckChange().checkChangeService(new WelcomeQueryCallback(this));
    }

    // 网络有问题
    private void showNetworkError() {
        // The dialog cannot be cancelled, so its button, which finishes the activity, is the only
        // way out.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("无网络，请稍后再试！")
                .setNegativeButton("确定", new WelcomeExitDialogListener(this))
                .setCancelable(false).create().show();
    }

    final void autoLogin() {
        loginAccount = getLoginAccount();
        loginPasswd = getLoginPasswd();
        // Both saved values must be non-empty for the automatic path; otherwise the login screen
        // opens and this activity finishes.
        if (TextUtils.isEmpty(loginAccount) || TextUtils.isEmpty(loginPasswd)) {
            LoginActivity.startLogin(this, info);
            finish();
        } else { // 自动登录过程，进行登录接口查询，成功即登录
            // As in ResetPasswdActivity, the check sends the encrypted account, and the saved
            // password is used only by the later service login.
            LoginApiMethods.getInstance9090().loginCheck(
                    loginAccount, PasswordEncryptor.getInstance(this).encrypt(loginAccount), "1",
                    this,
                    new WelcomeLoginCallback(this));

        }
    }

    @Override
    public void onMessageReceive(EventCommon eventCommon) {
        if (eventCommon.getType() == 139) {
            // The isFinishing check keeps MainActivity from opening after the fallback task or an
            // exit has already finished this activity.
            if (!isFinishing()) {
                MainActivity.launch(this, info);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops a queued WelcomeDelayedLoginTask from running after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        Logger.logDebug("WelcomeActivity onDestroy...................");
        Logger.logError("loginTest WelcomeActivity onDestroy......");
    }

    /**
     * Shown by WelcomeLoginCallback for a refused login; it cannot be cancelled, so its button is
     * the only way out.
     */
    final void showErrorDialog(String message) {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("确定", new WelcomeExitListener(this))
                .create().show();
    }
}
