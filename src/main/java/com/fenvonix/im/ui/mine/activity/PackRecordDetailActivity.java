/*
 * Shows one transaction's details, all passed by start as string extras: amount, name, remark,
 * time and balance. initView reads them back and sets the texts. It colours the amount and picks
 * the income or expense label from the amount's leading sign, then formats the balance to two
 * decimals.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.Logger;

import java.text.DecimalFormat;

public class PackRecordDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    /**
     * These fields are filled from the intent in initView and used only there.
     */
    private String amount;
    private String name;
    private String remark;
    private String time;
    private String balance;

    public static void start(Context mContext, String amount, String name, String remark, String time, String balance) {
        Intent intent = new Intent(mContext, PackRecordDetailActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("name", name);
        intent.putExtra("remark", remark);
        intent.putExtra("time", time);
        intent.putExtra("balance", balance);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_record_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(toolbar, "交易详情");
        amount = getIntent().getStringExtra("amount");
        name = getIntent().getStringExtra("name");
        remark = getIntent().getStringExtra("remark");
        time = getIntent().getStringExtra("time");
        balance = getIntent().getStringExtra("balance");

        mTvAmount.setText(amount);
        mTvName.setText(name);
        // The remark text is what fills the status field.
        mTvStatus.setText(remark);
        mTvTime.setText(time);
        // Only a leading "+" counts as income. For example, "+5.00" gets colour #417e28 and the
        // income label, while "-5.00" or "5.00" gets #333333 and the expense label.
        if (amount.startsWith("+")) {//收入
            mTvAmount.setTextColor(Color.parseColor("#417e28"));
            mTvType.setText("收入");
        } else {//支出
            mTvAmount.setTextColor(Color.parseColor("#333333"));
            mTvType.setText("支出");
        }
        if (TextUtils.isEmpty(balance)) {
            mTvBalance.setText("0.00");
        } else {
            // Formatting always gives two decimals; for example, "12.5" becomes "12.50" and
            // "3.456" becomes "3.46". DecimalFormat uses the default locale's decimal separator.
            try {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String v = String.valueOf(decimalFormat.format(Double.parseDouble(balance)));
                mTvBalance.setText(v);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("PackRecordDetailActivity 格式化余额出错：" + e);
                // When the balance is not a number, the last character is dropped and the rest is
                // shown as is; for example, "8.00x" shows "8.00". A one-character value leaves the
                // text empty.
                mTvBalance.setText(balance.substring(0, balance.length() - 1));
            }
        }
    }
}
