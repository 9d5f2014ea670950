/*
 * Shows the customer-service hub screen. It sets the toolbar title and shows the
 * system-announcement entry only when a code is stored for the logged-in account. A tap on that
 * entry opens a web page, and a tap on the customer-service entry opens the detail screen.
 * ButterKnife binds the views in onCreate before initViews runs, so the bound fields are usable
 * there.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_system_announcement)
    TextView mTvSystemAnnouncement;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The preference key is the login account with "reco_code" appended, so each account on the
     * device has its own stored value. An empty or absent value (default "") hides the entry with
     * GONE, which also removes its space from the layout.
     */
    private void initViews() {
        setToolBar(toolbar, "客服中心");
        //系统公告
        String account = getLoginAccount();
        //邀请码为空，那么就隐藏系统公告，否则显示公告
        if (TextUtils.isEmpty(PreferenceUtils.getString(mContext, account + "reco_code", ""))) {
            mTvSystemAnnouncement.setVisibility(View.GONE);
        } else {
            mTvSystemAnnouncement.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_system_announcement)
    void onClickSA() {
        // When CommonUtils.isFastClick reports a too-quick repeat, the tap is dropped, so a double
        // tap does not open the page twice.
        if (CommonUtils.isFastClick()) return;
        ShowH5Activity.startByType(CustomerServiceActivity.this, AppConstants.URL_APP_LIST);
    }

    @OnClick(R.id.tv_customer_service)
    void onClickCS() {
        if (CommonUtils.isFastClick()) return;
        CustomerServiceDetailActivity.start(mContext);
    }
}
