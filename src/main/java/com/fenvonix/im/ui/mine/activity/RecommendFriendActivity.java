/*
 * Displays one recommendation's details passed in as Intent extras. start packs a name, a creation
 * date and two balances as strings, and initData reads them back under the same keys after the
 * views are bound. The date is reformatted through CommonUtils.formatDate with the pattern
 * yyyy-MM-dd. A missing account balance is shown as 0.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.CommonUtils;

public class RecommendFriendActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_accountBalance)
    TextView mTvAccountBalance;
    @BindView(R.id.tv_dbBalance)
    TextView mTvDbBalance;

    private String recommendName;
    private String creationDate;
    private String accountBalance;
    private String dbBalance;

    /**
     * The extra keys here must match those read in initData. Any argument may be null, since
     * Intent.putExtra accepts a null string.
     */
    public static void start(Context context, String recommendName, String creationDate, String accountBalance, String dbBalance) {
        Intent intent = new Intent(context, RecommendFriendActivity.class);
        intent.putExtra("recommendName", recommendName);
        intent.putExtra("creationDate", creationDate);
        intent.putExtra("accountBalance", accountBalance);
        intent.putExtra("dbBalance", dbBalance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recommend);
        // Binding must come before initData, which writes into the bound text views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(toolbar, "我的推荐");
        recommendName = getIntent().getStringExtra("recommendName");
        creationDate = getIntent().getStringExtra("creationDate");
        accountBalance = getIntent().getStringExtra("accountBalance");
        dbBalance = getIntent().getStringExtra("dbBalance");

        mTvName.setText(recommendName);
        mTvTime.setText(CommonUtils.formatDate("yyyy-MM-dd", creationDate));

        // Only the account balance has a fallback; dbBalance is passed to setText as it is, null
        // included.
        if (accountBalance == null){
            mTvAccountBalance.setText("0");
        } else {
            mTvAccountBalance.setText(accountBalance);
        }
        mTvDbBalance.setText(dbBalance);
    }
}
