/*
 * Balance screen with a toolbar and a recharge button. The toolbar gets a back icon handled by
 * YueBackListener and a record menu whose item clicks go to GroupAllMemberMenuListener. A recharge
 * tap opens RechargeActivityNew through start4, and quick repeat taps are dropped.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.CommonUtils;

public class YueActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, YueActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setTitle("余额");
        mToolbar.setNavigationOnClickListener(new YueBackListener(YueActivity.this));
        mToolbar.setOnMenuItemClickListener(new GroupAllMemberMenuListener(YueActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items from yue_record appear once setSupportActionBar has made the toolbar the
        // action bar.
        getMenuInflater().inflate(R.menu.yue_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.btn_chongzhi)
    void onClickRecharge() {
        // isFastClick drops a tap that follows the previous one too closely, so the recharge
        // screen opens only once.
        if (!CommonUtils.isFastClick()) {
            RechargeActivityNew.start4(mContext);
        }
    }

    @OnClick(2131689887)
    void onClickTixian() {
        if (!CommonUtils.isFastClick()) {
            showToast("提现");
        }
    }
}
