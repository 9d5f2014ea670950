/*
 * Settings screen of the signed-in user. Plain rows go through one onClick switch to other
 * screens, the upgrade check or cache clearing; the clear-chat row is wired by the generated view
 * binding. Clearing chat history runs as a confirm dialog, then ClearChatOnSubscribe on an IO
 * thread, then ClearChatSubscriber on the main thread, with showProgress and hideProgress around
 * it. Logout goes through a list dialog, and for phone-number accounts it may pass through the
 * presenter and a set-password prompt before stored login data is cleared.
 */
package com.fenvonix.im.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.login.LoginActivity;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.mine.activity.AccountSecurityActivity;
import com.fenvonix.im.ui.mine.activity.NewMessageRemindActivity;
import com.fenvonix.im.ui.mine.activity.PrivacySettingActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CacheUtils;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;
import com.tencent.bugly.beta.Beta;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SettingActivity extends BaseActivity implements View.OnClickListener, MineContract.MsgSettingView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_account_and_security)
    TextView mTvAccountAndSecurity;
    @BindView(R.id.tv_protected)
    TextView mTvProtected;
    @BindView(R.id.tv_new_message_notification)
    TextView mTvNewMessageNotification;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_general)
    TextView mTvGeneral;
    @BindView(R.id.tv_help_and_feedback)
    TextView mTvHelpAndFeedback;
    @BindView(R.id.tv_about_dim)
    TextView mTvAboutDim;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_unprotected)
    TextView mTvUnprotected;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    /**
     * Created in initViews; LogoutOptionListener calls it, so it must exist before the logout
     * dialog is used.
     */
    MinePresenter presenter = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initToolbar and initViews, which read the bound fields; it also
        // wires the clear-chat row to onClickClearChatRecord.
        ButterKnife.bind(this);
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setToolBar(mToolbar, R.string.mine_setting_title);
    }

    private void initViews() {
        mTvCurrentVersion.setText(getString(R.string.mine_setting_current_version) + "(" + CommonUtils.getVersionName(mContext) + ")");
        // The cache size string is compared with "0K", which is taken as empty; any other size is
        // appended in brackets to the clear-cache label.
        if (!"0K".equals(CacheUtils.getCacheSize(mContext))) {
            mTvClearCache.setText(getString(R.string.mine_setting_clear_cache) + "(" + CacheUtils.getCacheSize(mContext) + ")");
        }
        mTvAccountAndSecurity.setOnClickListener(this);
        mTvNewMessageNotification.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mTvGeneral.setOnClickListener(this);
        mTvHelpAndFeedback.setOnClickListener(this);
        mTvAboutDim.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
        mTvCurrentVersion.setOnClickListener(this);
        mTvClearCache.setOnClickListener(this);
        presenter = new MinePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume rather than once in onCreate, so the labels follow the phone number
        // currently stored: a phone shows the protected label, none shows the unprotected one.
        if (TextUtils.isEmpty(AccountManager2.getInstance(this).getPhone())) {
            mTvProtected.setVisibility(View.GONE);
            mTvUnprotected.setVisibility(View.VISIBLE);
        } else {
            mTvProtected.setVisibility(View.VISIBLE);
            mTvUnprotected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_and_security:
                AccountSecurityActivity.start(mContext);
                break;
            case R.id.tv_new_message_notification:
                NewMessageRemindActivity.start(SettingActivity.this);
                break;
            case R.id.tv_current_version:
                Beta.checkUpgrade();
                break;
            case R.id.tv_clear_cache:
                clearCache();
                break;
            case R.id.tv_privacy:
                PrivacySettingActivity.start(SettingActivity.this);
                break;
            // The general row is registered but does nothing.
            case R.id.tv_general:
                break;
            case R.id.tv_help_and_feedback:
                ShowH5Activity.startByType(mContext, AppConstants.URL_HELP);
                break;
            case R.id.tv_about_dim:
                ShowH5Activity.startByType(mContext, AppConstants.URL_ABOUT);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            // Only reached for a view registered with this listener but missing from the cases.
            default:
                Logger.logError("选择错误。。。。。。。。。。。");
        }
    }

    /**
     * Uses the same "0K" test as initViews and reads the size again rather than reusing it. After
     * clearing, the label is reset without a size.
     */
    private void clearCache() {
        if (!"0K".equals(CacheUtils.getCacheSize(mContext))) {
            CacheUtils.clearAllCache(mContext);
            showToast("清除缓存成功");
            mTvClearCache.setText(getString(R.string.mine_setting_clear_cache));
        } else {
            showToast("暂无缓存");
        }
    }

    @OnClick(R.id.tv_clear_chat_record)
    void onClickClearChatRecord() {
        // Skipped when isFastClick reports a rapid repeat tap.
        if (!CommonUtils.isFastClick()) {
            // Cancel has no listener and only dismisses; the positive button leads to
            // clearChatRecord through ClearChatRecordListener.
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("是否清除所有聊天记录？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("清除", new ClearChatRecordListener(this))
                    .create();
            dialog.show();
            // The button is looked up after show, because the dialog's buttons are only available
            // once it is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Called from ClearChatRecordListener. The progress shown here is hidden by
     * ClearChatSubscriber on either outcome, and the result is delivered on the main thread, where
     * the toast and progress calls belong.
     */
    final void clearChatRecord() {
        showProgress();
        Observable.create(new ClearChatOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearChatSubscriber(this));
    }

    private void showLogoutDialog() {
        // Items come from the mine_setting_logout_item array, and their order must match cases 0
        // and 1 in LogoutOptionListener.
        AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this)
                .setItems(getResources().getStringArray(R.array.mine_setting_logout_item), new LogoutOptionListener(this))
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_cancel_text_color));
    }

    @Override
    public void onPasswordChecked(boolean match) {
        if(match){
            logout();
        }else{
            showPasswordPrompt();
        }
    }

    /**
     * Tears down the session in order: service logout, blanking stored login fields and the
     * per-account keys built from getLoginAccount, starting the login screen, clearing the account
     * manager and push alias, then finish so this screen leaves the back stack.
     */
    final void logout() {
        MainActivity.xxService.logout();

        PreferenceUtils.putString(this, "find_error", "");
        PreferenceUtils.putString(this, "login_nick_name", "");
        PreferenceUtils.putString(this, "login_jid", "");
        PreferenceUtils.putString(this, "login_avatar_path", "");
        PreferenceUtils.putBoolean(this, "is_first_login", true);
        // Per-account keys are the account string followed by a suffix, so each account keeps its
        // own values.
        PreferenceUtils.putString(mContext, getLoginAccount() + "reco_code", "");
        PreferenceUtils.putBoolean(mContext, getLoginAccount() + "is_bind_weixin", false);
        PreferenceUtils.putBoolean(mContext, getLoginAccount() + "is_bind_qq", false);
        LoginActivity.startLogin(this, "");
        AccountManager2.getInstance(mContext).clear();

        MiPushClient.unsetAlias(mContext, getLoginAccount(), null);

        finish();
    }
    /**
     * Shown when the presenter reports no match: cancel logs out anyway, while the positive button
     * opens the set-password screen without logging out.
     */
    private void showPasswordPrompt(){
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("是否设置密码")
                .setMessage("设置密码后可使用密码登录功能")
                .setNegativeButton(R.string.cancel,new NoPasswordLogoutListener(this))
                .setPositiveButton("去设置",new SetPasswordListener(this))
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }
}
