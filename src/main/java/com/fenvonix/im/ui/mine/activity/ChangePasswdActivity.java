/*
 * Lets the user type a new password twice and hands both entries to
 * MinePresenter.checkPasswordChange; the presenter reports success through onPasswdChanged, which
 * closes the screen. The presenter is built after view binding and released in onDestroy.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;

public class ChangePasswdActivity extends BaseActivity implements MineContract.ChangePasswdView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_new_passwd)
    EditText mEtNewPasswd;
    @BindView(R.id.et_passwd_again)
    EditText mEtPasswdAgain;

    private MinePresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePasswdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_passwd);
        ButterKnife.bind(this);
        presenter = new MinePresenter(this, this);
        initToolbar();
    }

    private void initToolbar() {
        setToolBar(mToolbar, R.string.change_passwd_title);
    }

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {
        // Both entries are trimmed first, so leading and trailing spaces are never compared or
        // sent; the matching rules live in the presenter.
        presenter.checkPasswordChange(mEtNewPasswd.getText().toString().trim(),
                mEtPasswdAgain.getText().toString().trim());
    }

    @Override
    public void onPasswdChanged() {
        // Closing the screen is the only reaction to success.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown, while the activity is still
        // valid.
        presenter.destroy();
        super.onDestroy();
    }
}
