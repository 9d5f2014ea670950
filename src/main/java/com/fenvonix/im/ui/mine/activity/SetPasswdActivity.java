/*
 * Sets a new account password. The ensure button validates the two entries in order (both filled,
 * length 6 to 20 after trimming, both equal, not a fast repeat click), then shows progress and
 * sends the new password through SmackImpl's changePassword. ChangePasswdSubscriber handles the
 * result. onPasswdSetSuccess shows a toast and closes the screen.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.widget.ClearEditText;

/**
 * 设置密码
 */
public class SetPasswdActivity extends BaseActivity implements MineContract.PasswdView {

    @BindView(R.id.et_new_passwd)
    ClearEditText mEtNewPasswd;
    @BindView(R.id.et_passwd_again)
    ClearEditText mEtPasswdAgain;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    MinePresenter presenter = null;
    private String newPasswd;
    private String confirmPasswd;
    private String savedPasswd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(mToolbar, "设置密码");
        presenter = new MinePresenter(this, this);
    }

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {
        // Both entries are trimmed first, so surrounding spaces count neither toward the length
        // nor toward the match.
        newPasswd = mEtNewPasswd.getText().toString().trim();
        confirmPasswd = mEtPasswdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(newPasswd) || TextUtils.isEmpty(confirmPasswd)) {
            showToast("密码不能为空");
        } else if (newPasswd.length() > 20 || newPasswd.length() < 6) {
            showToast("密码长度为6-20位");
        } else if (!newPasswd.equals(confirmPasswd)) {
            showToast("两次密码输入不一致");
        } else if (!CommonUtils.isFastClick()) {
            submitPasswd();
        }
    }

    private void submitPasswd() {
        // Progress is shown before subscribing because the request result arrives later through
        // ChangePasswdSubscriber.
        showProgress();
        SmackImpl.getInstance().changePassword(newPasswd)
                .subscribe(new ChangePasswdSubscriber(this));
    }

    @Override
    public void onPasswdSetSuccess() {
        showToast("设置成功");
        finish();
    }
}
