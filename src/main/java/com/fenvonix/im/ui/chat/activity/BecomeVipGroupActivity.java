/*
 * Screen that shows a balance and a fixed cost, then submits a password for the group passed in.
 * start puts the group id in the "gid" extra. onCreate binds views and calls initData, which reads
 * that id and asks the balance API for the logged-in account, with the reply going to
 * BalanceCallback. Tapping the ensure button sends the trimmed password through
 * CreateRoomOnSubscribe on an IO thread, and ModifyGroupNameSubscriber receives the result on the
 * main thread.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.utils.AccountManager2;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 普通群成为VIP群
 */

public class BecomeVipGroupActivity extends BaseActivity {

    @BindView(R.id.btn_ensure)
    Button mBtnEnsure;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_db_total)
    TextView mTvDbTotal;
    @BindView(R.id.tv_db_cost)
    TextView mTvDbCost;
    @BindView(R.id.et_passwd)
    EditText mEtPasswd;

    String groupId;

    public static void start(Context context, String groupId) {
        Intent starter = new Intent(context, BecomeVipGroupActivity.class);
        starter.putExtra("gid", groupId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_vip_group);
        ButterKnife.bind(this);
        // initData must run after ButterKnife.bind, because it writes to mToolbar and mTvDbCost.
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.become_vip_gropu_title);
        groupId = getIntent().getStringExtra("gid");
        MainApiMethods.getInstance("9999/").getBalance(AccountManager2.getInstance(mContext).getAccount(),
                AccountManager2.getInstance(mContext).getToken(),
                new BalanceCallback(this));

        // The cost label is always the literal 200; it is not taken from the balance reply.
        mTvDbCost.setText("200");
    }

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {
        // A missing or empty group id makes the tap do nothing. The password itself is not
        // checked, so an empty one is still submitted.
        if (!TextUtils.isEmpty(groupId)) {
            final String passwd = mEtPasswd.getText().toString().trim();
            // subscribeOn moves the CreateRoomOnSubscribe work onto the IO scheduler. observeOn
            // delivers its events to the subscriber on the main thread, where views may be
            // touched.
            Observable.create(new CreateRoomOnSubscribe(this, passwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModifyGroupNameSubscriber(this));

        }
    }
}
