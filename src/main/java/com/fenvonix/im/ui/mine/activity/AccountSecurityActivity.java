/*
 * Shows the signed-in account's login name, phone and real name, and sends taps on to the
 * real-name, password, pay-password and phone-binding screens. ButterKnife injects the views in
 * onCreate before initViews reads them, and the MinePresenter is built at the end of onCreate,
 * before any click can reach it. Phone changes arrive as an event and are handed to the presenter
 * with the login account cached at start-up; the new number comes back through showPhone. Each
 * click handler first drops taps that CommonUtils.isFastClick reports as too quick.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.main.activity.PayPasswdActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

public class AccountSecurityActivity extends BaseActivity implements MineContract.AccountSecurityView {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_account) TextView mTvAccount;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_change_passwd) TextView mTvChangePasswd;
    @BindView(R.id.tv_real_name) TextView mTvRealName;
    @BindView(R.id.rl_bind_phone) RelativeLayout mRlBindPhone;
    @BindView(R.id.tv_rainbow_security_center) TextView mTvSecurityCenter;

    private MinePresenter presenter;
    /**
     * Read once in initViews and reused by onMessageReceive, so the presenter always gets the
     * account this screen was opened for.
     */
    private String loginAccount;

    /**
     * No extras are passed; everything shown is read from the login state and AccountManager2.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // Must run before initViews, which dereferences the injected fields; calling it later
        // would throw on the first setText.
        ButterKnife.bind(this);
        initViews();
        presenter = new MinePresenter(this, this);
    }

    private void initViews() {
        mToolbar.setTitle(R.string.account_secutiry_title);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // Kept in a field so onMessageReceive can pass the same account without reading the login
        // state again.
        loginAccount = getLoginAccount();
        mTvAccount.setText(loginAccount);
        mTvPhone.setText(AccountManager2.getInstance(this).getPhone());
        mTvRealName.setText(AccountManager2.getInstance(this).getRealName());
    }

    @OnClick(R.id.tv_real_name_click)
    void onClickRealName() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Only opens the real-name screen while no real name is stored; once one is set, the tap
        // does nothing.
        if (TextUtils.isEmpty(AccountManager2.getInstance(this).getRealName())) {
            RealNameActivity.start(mContext);
        }
    }

    @OnClick(R.id.tv_change_passwd)
    void onClickChangePasswd() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The password flow starts in the presenter; openChangePasswd below is the view method
        // that opens ChangePasswdActivity.
        presenter.showPasswordDialog();
    }

    @OnClick(R.id.tv_paypasswd)
    void onClickPaypasswd() {
        if (CommonUtils.isFastClick()){
            return;
        }
        PayPasswdActivity.start(mContext, "");
    }

    @OnClick(R.id.tv_bind_phone)
    void onClickBindPhone() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // An empty stored phone means no phone is bound yet, so the check-phone flow is used; any
        // stored number leads to the change-phone flow instead.
        if (TextUtils.isEmpty(AccountManager2.getInstance(this).getPhone())) {
            CheckPhoneActivity.launch(this, "");
        } else {
            ChangePhoneActivity.start(this);
        }
    }

    @Override public void onMessageReceive(EventCommon event) {
        // The base class handles the event first; this method then reacts to two types.
        super.onMessageReceive(event);
        if (134 == event.getType()) {
            // The event's message text is passed as the phone value, together with the cached
            // login account.
            presenter.updatePhoneByView(loginAccount, event.getMsg());
        } else if (143 == event.getType()) {
            // 更新真实姓名
            mTvRealName.setText(AccountManager2.getInstance(mContext).getRealName());
        }
    }

    @Override public void openChangePasswd() {
        ChangePasswdActivity.start(this);
    }

    @Override public void showPhone(String userTel) {
        // Overwrites the number set in initViews with the value the presenter supplies.
        mTvPhone.setText(userTel);
    }
}
